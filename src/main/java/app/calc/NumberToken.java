package app.calc;

import app.billing3.NumberFormatter;

public class NumberToken extends Token {
    //region Fields

    /**
     * The formatted string.
     */
    public String formatted;

    /**
     * The input characters.
     */
    public final StringBuilder digits;

//endregion
    //region Constructors

    /**
     * CTOR Initializes a new instance of the NumberToken class.
     */
	public NumberToken(String text) {
		super(text);
		// digits starts as a copy of text; edits change digits and getInput but not text, which
		// equals still compares.
		this.digits = new StringBuilder(text);
    }

    /**
     * Gets a formatted input suitable for display.
     */
    @Override
    public final String getDisplay() {
        // Cache the formatted input so we don't have to keep formatting it
        if (formatted == null) {
            // Cleared by backspace, so formatting reruns only after an edit.
            formatted = NumberFormatter.formatDisplay(digits.toString());
		}
        return formatted;
	}

    @Override
    public final NumberToken toEditable() {
        // Returns this instance, so edits change the token itself.
        return this;
    }

	@Override
	public final String getInput() {
		return digits.toString();
	}

	@Override
	public final boolean isOperand() {
		return true;
	}

	/**
	 * @param index The position in the input to delete; negative values are ignored.
	 */
	public final void backspace(int index) {
        if (index < 0)
            return;

		// An index past the end deletes the last digit: "123" with backspace(7) leaves "12". With
		// no digits the index becomes -1 and deleteCharAt throws.
		index = Math.min(index, digits.length() - 1);
        digits.deleteCharAt(index);
        formatted = null; // clear so we don't use cached version
    }

    //endregion

    //region JavaInterceptors


    @Override
    public final int hashCode() {
        // The text, as equals compares it.
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return "NumberInput{'input='" + digits.toString() + "', " +
               "formatted='" + getDisplay() + "'}";
    }

//endregion
}
