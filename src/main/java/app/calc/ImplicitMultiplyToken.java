package app.calc;

public class ImplicitMultiplyToken
    extends Token
    implements SymbolProvider {

    //region Fields

    public Operation symbol;

    //endregion

    //region Properties

    @Override
    public final Operation getSymbol() {
        return this.symbol;
    }

    //endregion

    //region Constructors

    /**
     * CTOR Initializes a new instance of the ImplicitMultiplyToken class.
     */
	public ImplicitMultiplyToken(Operation symbol) {
        this.text = symbol.lookupKey;
        this.symbol = symbol;
    }

    /**
     * Leaves symbol null for a subclass to set, as CaretToken does; getDisplay and isOperand
     * dereference it.
     */
    public ImplicitMultiplyToken() {
    }

    //endregion

    //region Public Methods


    /**
     * Gets a formatted input suitable for display.
     */
    @Override
    public final String getDisplay() {
        return symbol.symbol;
    }

    @Override
    public final boolean isOperand() {
        // Operand only when the operation is constant.
        return this.symbol.constant;
    }

    //endregion
}
