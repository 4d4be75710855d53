package app.calc;

/**
 * Represents an item that has been input. It provides string representation for
 * displaying the input to the user.
 */
public abstract class Token {

	public String text;

	public Token() {
		// Empty rather than null, since equals dereferences text.
		this.text = "";
	}

	public Token(String text) {
        this.text = text;
    }

    /**
     * Gets a formatted input suitable for display.
     */
    public String getDisplay() {
        return this.text;
    }

	/**
	 * If this value is editable, gets an editable version.
	 */
	public NumberToken toEditable() {
		// NumberToken is the only class here that overrides this.
		throw new UnsupportedOperationException("Item cannot be edited.");
	}

	/**
	 * Gets the raw input text of this item.
	 */
	public String getInput() {
		return this.text;
	}
	public abstract boolean isOperand();
	public boolean isFunction() {
		return false;
	}

	/**
	 * Only text is compared, so tokens of different classes with equal text are equal, and a
	 * String with that text also matches; anything else falls back to identity.
	 */
	@Override public final boolean equals(Object toCompare) {
		if (toCompare instanceof Token) {
			Token item = (Token)toCompare;
            return text.equals(item.text);
		}
		else if (toCompare instanceof String) {
			return text.equals(toCompare);
		}
		else {
			return super.equals(toCompare);
		}
	}

	public boolean isInfix() {
        return false;
    }

	@Override
	public String toString() {
		return "InputItem{" +
				"input='" + text + '\'' +
				'}';
	}
}
