/*
 * Operation subtype made by createPostfix, also used for the closing parenthesis; never constant.
 */
package app.calc;

public class OpeningSymbol extends Operation {
	public OpeningSymbol(String name, String symbol, String lookupKey) {
		super(name, symbol, lookupKey, false);
	}

}
