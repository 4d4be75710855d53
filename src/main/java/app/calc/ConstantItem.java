/*
 * Operand token for a fixed value: its input text is the operation's lookup key, its display is
 * the operation's symbol, and isOperand is always true.
 */
package app.calc;

public class ConstantItem
    extends Token
    implements SymbolProvider {

    public final Operation symbol;

    public ConstantItem(Operation symbol) {
        this.text = symbol.lookupKey;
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
        return this.symbol.isFunction();
    }

    @Override
    public final boolean isInfix() {
        return this.symbol.isInfix();
    }

    @Override
    public final boolean isOperand() {
        return true;
    }
}
