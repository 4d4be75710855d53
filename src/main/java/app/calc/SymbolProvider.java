package app.calc;

/**
 * Implemented by ConstantItem, OperatorToken and ImplicitMultiplyToken; the last returns null if
 * built with no argument.
 */
public interface SymbolProvider {

    /**
     * Gets the operation this item came from.
     */
    Operation getSymbol();

}
