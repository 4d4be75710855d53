/*
 * Edits a calculator expression held as a mutable token list. insertToken and backspace treat the
 * end of the list as the caret. They find the caret and the offset into a trailing number through
 * skipNumberStart and getTokenLength. Single-character operators, '%' and '.' then go to
 * handleSingleChar for its rules, and other tokens are placed directly. Operator tokens go through
 * insertOperator, which calls findOperandStart to locate the operand on their left and wrap it in
 * parentheses when needed. insertAt, removeAt and insertText each set observer.editable to false
 * after changing the tokens.
 */
package app.math;

import app.billing3.EngineHolder;
import app.billing3.MathOperators;
import app.calc.CaretToken;
import app.calc.ClosingSymbol;
import app.calc.EmptyToken;
import app.calc.NegationToken;
import app.calc.NumberToken;
import app.calc.OpeningSymbol;
import app.calc.OperatorToken;
import app.calc.Operation;
import app.calc.Operators;
import app.calc.Token;
import app.calc.FunctionSymbol;

public class ExpressionEditor {

    /**
     * The tokens being edited; the methods here read and change sequence.tokens in place.
     */
    public final TokenList sequence;
    /**
     * Told about edits only through its editable flag, which the mutating helpers set to false.
     */
    public final ExpressionEditor2 observer;

    public ExpressionEditor(TokenList tokenSequence, ExpressionEditor2 historyCloseRoute) {
        this.sequence = tokenSequence;
        this.observer = historyCloseRoute;
    }

    /**
     * Empties the expression. Unlike removeAt and insertAt, it leaves observer.editable unchanged,
     * and the getClass call only dereferences observer, so a null observer throws here.
     */
    public final void clear() {
        this.sequence.tokens.clear();
        this.observer.getClass();
    }

    /**
     * Deletes the token at position, which shifts every later token one place left, and sets
     * observer.editable to false.
     */
    public final void removeAt(int position) {
        this.sequence.get(position);
        this.sequence.tokens.remove(position);
        this.observer.editable = false;
    }

    /**
     * Adds a typed token at the end. If the list ends in a number, carretStart is that number's
     * index and offset is its input length, so [5, +, 12] gives 2 and 2. Otherwise carretStart is
     * the list size and offset is 0.
     */
    public final void insertToken(Token token) {
        int lastTokenPosition = sequence.tokens.size();

        int carretStart = skipNumberStart(lastTokenPosition);
        int offset = getTokenLength(lastTokenPosition);

        // Negations skip handleSingleChar, so they always reach insertOperator; any other token is
        // placed here only when handleSingleChar did not consume it.
        if ((token instanceof NegationToken) || !handleSingleChar(carretStart, offset, token.getInput())) {
            int curentCarretPosition;
            Token tokenAtCurrentCarretPosition = getTokenAt(carretStart);

            // A trailing number is split at offset first. For [5, +, 12] the call is
            // splitNumber(2, 2), which returns 3 when the digits are '12', so the new token goes
            // after the number. A negation keeps carretStart and is placed before the number.
            if (!(token instanceof NegationToken) && (tokenAtCurrentCarretPosition instanceof NumberToken)) {
                curentCarretPosition = splitNumber(carretStart, offset);
            } else {
                curentCarretPosition = carretStart;
            }

            if (token instanceof OperatorToken) {
                insertOperator(curentCarretPosition, (OperatorToken) token);
            } else {
                insertAt(curentCarretPosition, token);
            }
        }
    }

    /**
     * Inserts without checking any expression rule: the token at position and every later one
     * shift right, and observer.editable is cleared.
     */
    public final void insertAt(int position, Token token) {
        this.sequence.tokens.add(position, token);
        this.observer.editable = false;
    }

    /**
     * Places an operator token after applying placement rules. Some tokens are dropped by
     * returning early, a second negation cancels the first, and OpeningSymbol tokens, '^' and
     * negations may wrap the operand on their left in parentheses.
     */
    public final void insertOperator(int position, OperatorToken token) {
        int left;
        TokenList inputSequence = this.sequence;
        String symbol = token.getInput();
        // OpeningSymbol and ClosingSymbol tokens are never placed at index 0. After a
        // FunctionSymbol or ClosingSymbol token they are dropped, unless that token is '(' or the
        // new one is ')'. A preceding token of that kind with input '×' is instead removed when
        // the new token is EXP or TIMES_10_POW.
        if ((token.symbol instanceof OpeningSymbol) || (token.symbol instanceof ClosingSymbol)) {
            if (position == 0) {
                return;
            }
            Token previous = inputSequence.get(position - 1);
            if (previous instanceof OperatorToken
                    && (((OperatorToken) previous).symbol instanceof FunctionSymbol || ((OperatorToken) previous).symbol instanceof ClosingSymbol)) {
                OperatorToken previousOperator = (OperatorToken) previous;
                if (previousOperator.getInput().equals("\u00d7")
                        && (token.symbol == Operators.EXP || token.symbol == Operators.TIMES_10_POW)) {
                    removeAt(position - 1);
                    position--;
                } else if (!previousOperator.getInput().equals("(") && !symbol.equals(")")) {
                    return;
                }
            }
        }
        boolean isNegation = token instanceof NegationToken;
        // A negation right after another negation removes the existing one instead of adding a
        // second, so pressing it twice toggles it off.
        if (isNegation && position != 0) {
            Token candidate;
            if (inputSequence.get(position - 1) instanceof NegationToken) {
                removeAt(position - 1);
                return;
            }
            // Next it looks for the start of the operand that ends before position, or else uses
            // the token at position. If a negation is found there, it is removed and nothing is
            // inserted.
            left = findOperandStart(position - 1);
            if (left >= 0) {
                candidate = inputSequence.get(left);
            } else if (inputSequence.tokens.size() > position) {
                candidate = inputSequence.get(position);
                left = position;
            } else {
                left = -1;
                candidate = null;
            }
            if (candidate instanceof NegationToken) {
                removeAt(left);
                return;
            }
        }
        // These token kinds apply to the operand that ends just before position, which
        // findOperandStart(position - 1) locates.
        if ((token.symbol instanceof OpeningSymbol) || symbol.equals("^") || isNegation) {
            int right = position - 1;
            left = findOperandStart(right);
            boolean addParentheses = false;
            // Only an operand of two or more tokens is scanned. isBlockClosed becomes true when
            // left..right is made only of complete parenthesized groups, as with '(2+3)'. A span
            // whose first token is not '(' is never closed.
            if (left >= 0 && left < right) {
                boolean isBlockClosed;
                int openParenCount = 0;
                int it = left;
                while (true) {
                    if (it > right) {
                        isBlockClosed = (openParenCount == 0);
                        break;
                    }
                    String text = inputSequence.get(it).getInput();
                    if (text.equals("(")) {
                        openParenCount++;
                    }
                    if (openParenCount <= 0) {
                        isBlockClosed = false;
                        break;
                    } else {
                        if (text.equals(")")) {
                            openParenCount--;
                        }
                        it++;
                    }
                }
                // A token with input ')' is dropped when the span from index 0 up to position is
                // already one closed group.
                if (isBlockClosed && symbol.equals(")") && left == 0) {
                    return;
                }
                // Parentheses are added when the operand is not one closed group, unless the token
                // is ')'. They are also added for a negation whose operand follows a token that is
                // not an OperatorToken.
                if (left > 0 && isNegation && !(inputSequence.get(left - 1) instanceof OperatorToken) || !isBlockClosed && !symbol.equals(")")) {
                    addParentheses = true;
                }
                // The '(' goes in first, which moves the operand's last token from position - 1 to
                // position, so the ')' lands right after it at position + 1. Example: '^' at 4
                // after [F, (, 3, )], with F a FunctionSymbol token, gives left 0, an open block,
                // and the result [(, F, (, 3, ), ), ^].
                if (addParentheses) {
                    insertAt(left, new OperatorToken(Operators.OPEN_PAREN));
                    insertAt(position + 1, new OperatorToken(Operators.CLOSE_PAREN));
                }
                if (addParentheses) {
                    // A negation goes just inside the new '(' in front of the operand; any other
                    // token goes after the added ')'.
                    if (isNegation) {
                        position = left + 1;
                    } else {
                        position += 2;
                    }
                    insertAt(position, token);
                    return;
                }
                // A closed group needs no wrapping. A non-negation is placed at position, while a
                // negation falls through and is placed at the group's start.
                if (!isNegation) {
                    insertAt(position, token);
                    return;
                }
                position = left;
            } else if (isNegation) {
                if (left < 0) {
                    if (inputSequence.tokens.size() == 1 && getTokenAt(0).getInput().equals("0")) {
                        removeAt(0);
                        position = 0;
                    }
                } else {
                    position = left;
                }
            }
        }
        insertAt(position, token);
    }

    /**
     * Deletes from the end: a whole non-number token, a one-character number, or one character of
     * a longer number. After a whole-token deletion it tries to merge the tokens that now meet. On
     * an empty list, caret and offset are both 0 and nothing happens.
     */
    public final void backspace() {
        TokenList inputSequence = this.sequence;
        int lastTokenPosition = inputSequence.tokens.size();
        int carret = skipNumberStart(lastTokenPosition);
        int offset = getTokenLength(lastTokenPosition);
        if (carret != 0 || offset != 0) {
            int removed = 1;
            if (offset == 0) {
                if (carret > 0) {
                    removeAt(carret - 1);
                } else {
                    removed = 0;
                }
            } else {
                // offset > 0 means the last token is a number. A longer number loses a character
                // through number.backspace(offset - 1), one less than its input length; the token
                // stays, so no merge follows.
                NumberToken number = (NumberToken) getTokenAt(carret);
                if (number.digits.toString().length() <= 1) {
                    removeAt(carret);
                } else {
                    number.backspace(offset - 1);
                    this.observer.editable = false;
                    removed = 0;
                }
            }
            if (removed > 0) {
                // join the tokens that meet where a token was removed
                int right = carret - removed;
                int left = right - 1;
                // right is the index just before the removed token and left is the one before it,
                // and both must lie inside the list. Two numbers merge unless both contain '.':
                // [1, 2, 5] loses '5', then '1' is prepended to '2', giving [12]. A negation
                // before a number is removed and folded into the digits, either dropping a leading
                // '−' or adding one.
                if (left != right && left >= 0 && right < inputSequence.tokens.size()) {
                    Token rightToken = inputSequence.get(right);
                    if (rightToken instanceof NumberToken) {
                        Token leftToken = inputSequence.get(left);
                        NumberToken rightNumber = (NumberToken) inputSequence.get(right);
                        if (leftToken instanceof NumberToken) {
                            StringBuilder leftDigits = ((NumberToken) leftToken).digits;
                            if (!leftDigits.toString().contains(".") || !rightNumber.digits.toString().contains(".")) {
                                insertText(rightNumber, leftDigits.toString(), 0);
                                removeAt(left);
                                return;
                            }
                        } else if (leftToken instanceof NegationToken) {
                            removeAt(left);
                            if (rightNumber.digits.toString().startsWith("\u2212")) {
                                rightNumber.backspace(0);
                                return;
                            }
                            insertText(rightNumber, "\u2212", 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a one-character input and returns true when it consumed it, even when nothing was
     * inserted. Longer inputs, and characters that are not an operator, '(', ')', '%' or '.',
     * return false so insertToken places them.
     */
    public final boolean handleSingleChar(int carret, int offset, String n) {

        if (n.length() == 1) {
            char input = n.charAt(0);

            if (MathOperators.isOperator(input) || (input == '(') || (input == ')')) {

                // An operator or parenthesis typed inside a number splits it, moving carret to the
                // second half or past the number.
                Token tokenAtCurrentCarretPosition = getTokenAt(carret);
                if (tokenAtCurrentCarretPosition instanceof NumberToken) {
                    carret = splitNumber(carret, offset);
                }

                // minus
                boolean isMinus = false;
                if (input == '\u2212') {
                    isMinus = true;
                }

                // An operator typed after operators replaces them, because the run before the
                // caret is removed. A '−' is kept after a single operator unless the token two
                // back is an operator or '(', or fewer than two tokens precede it.
                if (MathOperators.isOperator(input) || (input == ')')) {
                    char proceedingChar = charAtToken(carret - 1);
                    if (MathOperators.isOperator(proceedingChar)) {
                        char secondProceedingChar = charAtToken(carret - 2);
                        boolean secondProceedingIsAddSub = MathOperators.isOperator(secondProceedingChar) || secondProceedingChar == '(';
                        if (!isMinus || secondProceedingIsAddSub || carret < 2) {
                            // drop the operators standing before the caret
                            while (MathOperators.isOperator(proceedingChar)) {
                                carret -= 1;
                                removeAt(carret);

                                proceedingChar = charAtToken(carret - 1);
                            }

                            // If removal reached the start, or reached a '(' for anything other
                            // than '−', the typed operator is dropped as well.
                            if (carret == 0 || (proceedingChar == '(' && !isMinus)) {
                                return true;
                            }
                        }
                    }

                    if ((carret == 0 || proceedingChar == '(') && (!isMinus) && (input != ')')) {
                        // only a minus or ')' is accepted at the start of the expression or after '('
                        return true;
                    }
                }

                TokenList inputSequence = this.sequence;

                boolean minusNegation = false;
                boolean multiply = false;
                // A '−' becomes a NegationToken at the start, or after a token that is neither an
                // operand nor an OpeningSymbol operator. Anywhere else it becomes the binary minus
                // returned by findBuiltin.
                if (isMinus) {
                    // check conditions for make negation first
                    if (carret != 0) {
                        Token proceedingCharToken = inputSequence.get(carret - 1);
                        boolean isProceedingCharLeftParenhesis = proceedingCharToken instanceof OperatorToken && ((OperatorToken) proceedingCharToken).symbol instanceof OpeningSymbol;

                        if (!proceedingCharToken.isOperand() && !isProceedingCharLeftParenhesis) {
                            minusNegation = true;
                        }
                    } else {
                        minusNegation = true;
                    }
                } else {
                    // '(' typed after an operand closes an open parenthesis instead
                    if ((carret - 1) > 0 && (carret - 1) < inputSequence.tokens.size()) {
                        char proceedingCharChar = inputSequence.get(carret - 1).getInput().charAt(0);
                        // This check needs at least two tokens before the caret, so with only one,
                        // '(' is inserted as typed. The ')' replaces '(' only while a parenthesis
                        // is open and the preceding token does not start with -, −, (, ÷, × or +.
                        if (input == '(') {
                            if (proceedingCharChar != '-' && proceedingCharChar != '\u2212' && proceedingCharChar != '(' && proceedingCharChar != '\u00f7' && proceedingCharChar != '\u00d7' && proceedingCharChar != '+') {
                                if (inputSequence.hasOpenParentheses()) {
                                    multiply = true;
                                }
                            }
                        }
                    }
                }

                if (minusNegation) {
                    insertOperator(carret, new NegationToken());
                } else if (multiply) {
                    insertOperator(carret, new OperatorToken(Operators.CLOSE_PAREN));
                } else {
                    String s = Character.toString(input);
                    // Any other character is looked up as a built-in operation; an unmapped
                    // character throws IndexOutOfBoundsException rather than returning false.
                    Operation r = Operation.findBuiltin(s, null);
                    if (r != null) {
                        insertOperator(carret, new OperatorToken(r));
                    } else {
                        throw new IndexOutOfBoundsException(("Couldn't map '" + s + "' to RawInput"));
                    }
                }

                return true;

            } else if (input == '%') {

                // A '%' at the very start of a number (offset 0) is ignored, and inside a number
                // it splits the number. It is inserted only directly after a number token. Every
                // path returns true, so a '%' that cannot be placed is discarded.
                Token tokenAtCurrentCarretPosition = getTokenAt(carret);
                if (tokenAtCurrentCarretPosition instanceof NumberToken) {
                    if (offset == 0) {
                        return true;
                    }
                    carret = this.splitNumber(carret, offset);
                }

                if (carret > 0) {
                    Token proceedingToken = getTokenAt(carret - 1);
                    if (proceedingToken instanceof NumberToken) {
                        OpeningSymbol op = Operators.PERCENT;
                        insertAt(carret, new OperatorToken(op));
                        return true;
                    }
                }
                return true;

            } else if (input == '.') {

                // Outside a number, '.' starts a new number '0.'. Inside a number without a '.',
                // it is inserted at offset, and a '0' is added in front when offset is 0, so '5'
                // becomes '.5' and then '0.5'. A second '.' is ignored.
                Token tokenAtCurrentCarretPosition = getTokenAt(carret);

                if (!(tokenAtCurrentCarretPosition instanceof NumberToken)) {
                    insertAt(carret, new NumberToken("0" + "."));
                    return true;
                } else {
                    String beforeCarret = tokenAtCurrentCarretPosition.getInput();
                    if (!beforeCarret.contains(".")) {
                        insertText(tokenAtCurrentCarretPosition, ".", offset);
                        if (offset == 0) insertText(tokenAtCurrentCarretPosition, "0", offset);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts str into a number's digits at offset. When the token is a lone '0' and str is '0',
     * or offset > 0 and str is not '.', the zero goes through backspace(0) and offset resets to 0.
     * A '.' after '0' at offset 1 skips this and gives '0.'. A non-number segment fails the cast
     * with ClassCastException.
     */
    public final void insertText(Token segment, String str, int offset) {
        if (segment.getInput().equals("0")) {
            if (str.equals("0") || (offset > 0 && !str.equals("."))) {
                ((NumberToken) segment).backspace(0);
                offset = 0;
            }
        }

        NumberToken numberTokenSegment = (NumberToken) segment;
        numberTokenSegment.digits.insert(offset, str);
        numberTokenSegment.formatted = null;

        this.observer.editable = false;
    }

    /**
     * Splits the number at carret at offset and returns the index the caret should use. That is
     * carret itself for offset 0, the second half's index for an inner offset, or carret + 1 when
     * offset reaches the end.
     */
    public final int splitNumber(int carret, int offset) {
        if (offset == 0) {
            return carret;
        }

        Token tokenAtCurrentCarretPosition = this.sequence.get(carret);
        NumberToken tokenizable = (NumberToken) tokenAtCurrentCarretPosition;
        String value = tokenizable.digits.toString();

        if (offset < value.length()) {
            NumberToken newToken1 = new NumberToken(value.substring(0, offset));
            NumberToken newToken2 = new NumberToken(value.substring(offset));
            // Order matters. Inserting the first half shifts the original to carret + 1, so the
            // second half at carret + 2 lands after it, and the original is then removed from
            // between. '1234' at 3 with offset 2 becomes [.., 12, 34] and returns 4.
            this.insertAt(carret, newToken1);
            this.insertAt(carret + 2, newToken2);
            int carretPosition = carret + 1;
            this.removeAt(carretPosition);
            return carretPosition;
        }

        return carret + 1;
    }

    /**
     * Returns the character of a one-character OperatorToken at carretPosition. It returns char 0
     * for positions outside the list, for non-operator tokens and for longer inputs; callers
     * compare the result with operator characters and '('.
     */
    public final char charAtToken(int carretPosition) {
        return (this.sequence.tokens.isEmpty() || carretPosition < 0
                || carretPosition >= this.sequence.tokens.size()) ? (char) 0
                : charAtTokenInternal(carretPosition);
    }

    private char charAtTokenInternal(int carretPosition) {
        Token result = this.sequence.get(carretPosition);
        if (result instanceof OperatorToken && result.getInput().length() == 1) {
            return result.getInput().charAt(0);
        }
        return (char) 0;
    }

    /**
     * Positions -1 and size, one step outside either end, map to EmptyToken.EMPTY so callers can
     * look just past the list; any other position goes straight to sequence.get.
     */
    public final Token getTokenAt(int position) {
        return (position == -1 || position == this.sequence.tokens.size())
                ? EmptyToken.EMPTY : getTokenInternal(position);
    }

    private Token getTokenInternal(int position) {
        return this.sequence.get(position);
    }

    /**
     * Returns the input length of a number token just before carret, and 0 when carret is 0 or the
     * token before it is not a number.
     */
    public final int getTokenLength(int carret) {
        int position = skipNumberStart(carret);
        if (position == carret) {
            return 0;
        }
        if (position == carret - 1) {
            return sequence.get(position).getInput().length();
        }

        if (EngineHolder.engine == null) {
            throw new AssertionError("Condition not expected");
        } else {
            return 0;
        }
    }

    /**
     * Returns carret - 1 when the token just before carret is a NumberToken, and otherwise carret
     * unchanged, including when carret is 0.
     */
    public final int skipNumberStart(int carret) {
        if (carret != 0) {
            int position = carret - 1;
            Token tokenAtCurrentCarretPosition = this.sequence.get(position);
            if (tokenAtCurrentCarretPosition instanceof NumberToken) {
                return position;
            }
        }
        return carret;
    }

    /**
     * Walks left from startPosition to find where the operand ending there begins. It returns that
     * index, 0 if the operand reaches the start, or -1 if none is found. State 1 wants an operand
     * and skips carets, OpeningSymbol tokens and '%'. State 2 has an operand and extends it
     * through '^' and function tokens. State 3 skips a parenthesized group. For [2, ×, 3, ^, 4]
     * from 4, the walk reads '4', '^', '3', then stops at '×' and returns 2.
     */
    public final int findOperandStart(int startPosition) {
        int state = 1;
        int parenCount = 0;
        int position = startPosition;
        loop:
        while (position >= 0) {
            Token tokenAt = this.sequence.get(position);
            String s = tokenAt.getInput();
            switch (state) {
                case 1:
                    // start
                    if (s.equals(")")) {
                        parenCount++;
                        state = 3;
                    } else if (tokenAt instanceof CaretToken) {
                        // caret is normal.
                    } else if (tokenAt.isOperand()) {
                        state = 2;
                    } else if ((tokenAt instanceof OperatorToken && ((OperatorToken) tokenAt).symbol instanceof OpeningSymbol) || s.equals("%")) {
                        // ok
                    } else {
                        // Any other token seen before an operand, such as a binary operator, ends
                        // the walk with -1.
                        break loop;
                    }
                    break;

                case 2:
                    // operand found
                    if (s.equals("^")) {
                        state = 1;
                    } else if (!s.equals("(") && (tokenAt instanceof OperatorToken && ((OperatorToken) tokenAt).symbol instanceof FunctionSymbol)) {
                        // function ok
                    } else {
                        return position + 1;
                    }
                    break;

                case 3:
                    // bracket closed
                    if (s.equals(")")) {
                        parenCount++;
                    } else if (s.equals("(")) {
                        parenCount--;
                        if (parenCount == 0) {
                            state = 2;
                        }
                    }
                    break;
            }
            position--;
        }

        if (state == 2) {
            return 0;
        }
        return -1;
    }

}
