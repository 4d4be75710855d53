/*
 * Value type for a promotion style holding one int, compared and hashed by that int alone.
 */
package app.subscription3;

import camera.StringFormatter;

public final class Discount implements PromotionStyle {

    public final int value;

    public Discount(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Discount)) {
            return false;
        }
        return this.value == ((Discount) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Built by StringFormatter.format from the value, with the prefix Discount(value= and the
        // suffix ).
        return StringFormatter.format(this.value, "Discount(value=", ")");
    }
}
