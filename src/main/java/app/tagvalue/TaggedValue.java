/*
 * A named value of one declared type, kept in separate int, float, String and boolean slots; the
 * type code decides which slot setValue writes and which one toString reads. The int slot starts
 * at Integer.MIN_VALUE and the float slot at NaN, so a slot that was never written can be told
 * apart from zero. Instances are mutable; copy() and the copy constructor duplicate all four
 * slots.
 */
package app.tagvalue;

import app.config.ConfigFormatter;

public class TaggedValue {

    public final String name;
    public final int type;
    public int intValue = Integer.MIN_VALUE;
    public float floatValue = Float.NaN;
    public String stringValue = null;
    public boolean boolValue;

    public TaggedValue(final String name, final int type) {
        this.name = name;
        this.type = type;
    }

    public TaggedValue(final String name, final int type, final float value) {
        this.name = name;
        this.type = type;
        this.floatValue = value;
    }

    public TaggedValue(final String name, final int type, final int value) {
        this.name = name;
        this.type = type;
        // An int given for a TYPE_FLOAT value is widened into the float slot, so 3 becomes 3.0f;
        // every other type keeps it in intValue.
        if (type == TYPE_FLOAT) {
            this.floatValue = value;
        } else {
            this.intValue = value;
        }
    }

    public TaggedValue(final String name, final int type, final boolean value) {
        this.name = name;
        this.type = type;
        this.boolValue = value;
    }

    public TaggedValue(final String name, final int type, final Object value) {
        this.name = name;
        this.type = type;
        setValue(value);
    }

    public TaggedValue(final String name, final int type, final String value) {
        this.name = name;
        this.type = type;
        this.stringValue = value;
    }

    public TaggedValue(final TaggedValue source) {
        this.name = source.name;
        this.type = source.type;
        intValue = source.intValue;
        floatValue = source.floatValue;
        stringValue = source.stringValue;
        boolValue = source.boolValue;
    }

    /**
     * Only the slot that matches the type is written. The others keep their defaults, unlike with
     * the full copy constructor.
     */
    public TaggedValue(final TaggedValue source, final Object value) {
        this.name = source.name;
        this.type = source.type;
        setValue(value);
    }

    public final TaggedValue copy() {
        return new TaggedValue(this);
    }

    public final String getName() {
        return name;
    }

    /**
     * The cast must match the type's boxed class: TYPE_FLOAT given an Integer throws
     * ClassCastException, and a null value for a primitive slot throws NullPointerException. Type
     * codes not listed here leave every slot unchanged.
     */
    public final void setValue(final Object value) {
        switch (type) {
            case TYPE_HASHTAG:
            case TYPE_COLOR:
            case TYPE_INT:
                intValue = (int) value;
                break;
            case TYPE_FLOAT:
            case TYPE_HASHTAG_COUNT:
                floatValue = (float) value;
                break;
            case TYPE_STRING:
                stringValue = (String) value;
                break;
            case TYPE_BOOLEAN:
                boolValue = (boolean) value;
                break;
        }
    }

    @Override
    public final String toString() {
        String label = ConfigFormatter.prefix(new StringBuilder(), name, ':');
        switch (type) {
            case TYPE_COLOR: {
                StringBuilder builder = ConfigFormatter.begin(label);
                // Pads the hex to eight digits. For example, 0xFF00FF gives "ff00ff"; the last
                // eight characters of "00000000ff00ff" are "00ff00ff", printed as #00ff00ff. A
                // negative value already has eight digits.
                String padded = "00000000" + Integer.toHexString(intValue);
                return builder.append("#" + padded.substring(padded.length() - 8)).toString();
            }
            case TYPE_INT:
                return ConfigFormatter.begin(label).append(intValue).toString();
            case TYPE_STRING:
                return ConfigFormatter.begin(label).append(stringValue).toString();
            case TYPE_FLOAT:
            case TYPE_HASHTAG_COUNT:
                return ConfigFormatter.begin(label).append(floatValue).toString();
            case TYPE_BOOLEAN:
                return ConfigFormatter.begin(label).append(boolValue).toString();
            // TYPE_HASHTAG and unknown types fall here and print the placeholder through
            // ConfigFormatter.withDefault.
            default:
                return ConfigFormatter.withDefault(label, "????");
        }
    }

    /**
     * The type codes run from 900 to 906; setValue and toString switch on them.
     */
    public static final int TYPE_BOOLEAN = 904;
    public static final int TYPE_COLOR = 902;
    public static final int TYPE_FLOAT = 901;
    public static final int TYPE_HASHTAG_COUNT = 905;
    public static final int TYPE_INT = 900;
    public static final int TYPE_HASHTAG = 906;
    public static final int TYPE_STRING = 903;
}
