/*
 * Subtype for which Operation.isFunction returns true; createFunction makes these.
 */
package app.calc;

public class FunctionSymbol2 extends FunctionSymbol {
	public FunctionSymbol2(String name, String symbol, String lookupKey) {
		super(name, symbol, lookupKey);
	}
}
