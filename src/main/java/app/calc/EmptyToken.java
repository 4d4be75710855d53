package app.calc;

public final class EmptyToken extends Token {

	//region Constructors

	/**
	 * CTOR Initializes a new instance of the EmptyToken class.
	 */
	public EmptyToken(String text) {
		super(text);
	}

	//endregion

	//region Properties

	public static final EmptyToken EMPTY = new EmptyToken("");


	//endregion

	@Override
	public final boolean isOperand() {
		return false;
	}
}
