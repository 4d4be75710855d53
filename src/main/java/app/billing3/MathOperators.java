/*
 * Checks a character against six operator symbols: plus, slash, asterisk, and the Unicode minus,
 * times and divide signs.
 */
package app.billing3;

public class MathOperators {
	public static boolean isOperator(char input) {
		String operators = "+\u2212\u00d7\u00f7/*";
		return operators.indexOf(input) != -1;
	}
}
