/*
 * Describes one step in an ad's lifecycle as a state plus an optional message. Both constructors
 * are private, so instances come only from the static factories, and the factories without a
 * message leave it null. toString prints the state name in capitalised form, followed by the
 * message when there is one.
 */
package com.zenrolio.foundation.advertising.mediation;

import text.ConfigFormatter;

import java.util.Locale;

public class AdStatus {
    private Type type;
    private String message;

    public enum Type {
        SHOWING, DISMISSING, RECEIVED, REQUESTING, FAILED;

        @Override
        public String toString() {
            // Splits the constant name into its first character and the lower-cased rest, so
            // REQUESTING gives "R" and "equesting". Locale.US keeps the lowering the same whatever
            // the device language is.
            String value = name();
            return ConfigFormatter.concat(value.substring(0, 1), value.substring(1).toLowerCase(Locale.US));
        }
    }

    private AdStatus(Type type) {
        this.type = type;
    }

    private AdStatus(Type type, String message) {
        this.type = type;
        this.message = message;
    }

    public static AdStatus dismissing() {
        return new AdStatus(Type.DISMISSING);
    }

    public static AdStatus failed() {
        return new AdStatus(Type.FAILED);
    }

    public static AdStatus failed(String message) {
        return new AdStatus(Type.FAILED, message);
    }

    public static AdStatus received() {
        return new AdStatus(Type.RECEIVED);
    }

    public static AdStatus received(String message) {
        return new AdStatus(Type.RECEIVED, message);
    }

    public static AdStatus requesting() {
        return new AdStatus(Type.REQUESTING);
    }

    public static AdStatus requesting(String message) {
        return new AdStatus(Type.REQUESTING, message);
    }

    public static AdStatus showing() {
        return new AdStatus(Type.SHOWING);
    }

    public String getFormattedMessage() {
        // A null message and an empty one both give "", so toString adds nothing after the type.
        // Any other message is passed to concat3 between " (" and ")".
        return message != null && !message.isEmpty() ? ConfigFormatter.concat3(" (", message, ")") : "";
    }

    public String getMessage() {
        return this.message;
    }

    public Type getType() {
        return this.type;
    }

    public String toString() {
        return ConfigFormatter.concat(String.valueOf(type), getFormattedMessage());
    }
}
