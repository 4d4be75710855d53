/*
 * Builds an implicit-multiply token from the operation that getOrCreate finds or makes under the
 * name scientific; a newly made one is constant, so isOperand is true.
 */
package app.calc;

import camera.StringFormatter;

/**
 * Token for a scientific-notation exponent.
 */
public class CaretToken extends ImplicitMultiplyToken {

	public CaretToken(String symbol, String lookupKey) {
		Operation symbol1 = Operation.getOrCreate("scientific", symbol, lookupKey, true);
		this.text = symbol1.lookupKey;
		this.symbol = symbol1;
	}

	public CaretToken(int exponent) {
		// For exponent 3 the lookup key is ×10 ^ 3.
		this(StringFormatter.format(exponent, "\u00d710<sup><small>", "</small></sup>"), "\u00d710 ^ " + exponent);
	}
}
