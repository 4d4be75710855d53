package app.calc;

import java.util.Iterator;

public class TokenIterator implements Iterator {

	/**
	 * Depth of the current position in nested exponentiation.
	 */
	public int exponentDepth = 0;
	public final Iterator source;
	public Token previous;

	public TokenIterator(Iterator <? extends Token> source) {
        this.source = source;
	}

	@Override
	public final boolean hasNext() {
		return source.hasNext();
	}

	/**
	 * Depth is updated from the previous token, so after next() it describes the returned one. In
	 * "2 ^ ( 3 + 1 ) × 4", "(" is at depth 1, "3" through ")" at 2, "×" at 0.
	 */
	@Override
	public final Object next() {
		Token current = (Token)source.next();

		Token last = previous;
		if (last != null) {
			String previousInput = last.getInput();
			if (exponentDepth > 0) {
				if (previousInput.equals("(")) {
					exponentDepth++;
				}
				else if (exponentDepth > 1) {
					if (previousInput.equals(")")) {
						exponentDepth--;
						if (exponentDepth == 1) {
							// Closing the last group inside the exponent also ends the exponent.
							exponentDepth--;
						}
					}
				}
				else {
					// Without a group the exponent covers one token: in "2 ^ 3 + 1", "3" is at 1,
					// "+" at 0.
					exponentDepth--;
				}
			}
			else {
				if (previousInput.equals("^")) {
					exponentDepth++;
				}
			}
		}

		previous = current;
		return current;
	}

	/**
	 * This method is not supported for objects of this class.
	 *
	 * @throws UnsupportedOperationException Always.
	 */
	@Override
	public final void remove() {
        throw new UnsupportedOperationException("Not allowed to remove elements!");
	}
}
