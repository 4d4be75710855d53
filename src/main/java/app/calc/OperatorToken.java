/*
 * Non-operand token for an operation: its input text is the lookup key, its display is the symbol,
 * and isFunction and isInfix come from the operation.
 */
package app.calc;

/**
 * Token wrapping an operation.
 */
public class OperatorToken
    extends Token
    implements SymbolProvider {


	public final Operation symbol;

    public OperatorToken(Operation symbol) {
        text = symbol.lookupKey;
        this.symbol = symbol;
    }

	@Override
	public final Operation getSymbol() {
		return symbol;
	}

	@Override
    public final String getDisplay() {
		return symbol.symbol;
	}

	@Override
	public final boolean isFunction() {
		return symbol.isFunction();
	}

	@Override
	public final boolean isInfix() {
	    return this.symbol.isInfix();
	}

	@Override
	public final boolean isOperand() {
		return false;
	}
}
