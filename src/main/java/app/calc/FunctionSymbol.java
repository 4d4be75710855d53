/*
 * Operation subtype made by createPrefix; never constant, and isFunction is false.
 */
package app.calc;

public class FunctionSymbol extends Operation {
    public FunctionSymbol(String name, String symbol, String lookupKey) {
        super(name, symbol, lookupKey, false);
    }
}
