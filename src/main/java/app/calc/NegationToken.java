/*
 * Operator token for Operators.NEGATE, whose input text is the ASCII -.
 */
package app.calc;

public class NegationToken extends OperatorToken {

	public NegationToken() {
		super(Operators.NEGATE);
	}
}
