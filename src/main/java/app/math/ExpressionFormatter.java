/*
 * Turns a token sequence into a flat expression string. Implicit multiplication becomes '*',
 * function arguments and negated operands get parentheses the tokens lack, and open parentheses
 * are closed at the end. format builds one shared instance lazily. formatInternal first rewrites
 * exponent tokens through convertExponentNotation, then walks the tokens with a FormatState
 * holding the output and a stack of open parentheses. In degree mode, as reported by
 * EngineHolder.engine, trig names get a 'd' suffix; with no engine, radians are assumed.
 */
package app.math;

import app.calculator2.Logger;
import app.billing3.EngineHolder;
import java.util.Stack;
import app.calc.CaretToken;
import app.calc.ClosingSymbol;
import app.calc.FunctionSymbol;
import app.calc.ImplicitMultiplyToken;
import app.calc.NegationToken;
import app.calc.NumberToken;
import app.calc.OpeningSymbol;
import app.calc.OperatorToken;
import app.calc.Operators;
import app.calc.Token;
import app.calc.TokenIterator;

public class ExpressionFormatter {

    public static ExpressionFormatter instance;

    public static class FormatState {
        public final StringBuilder output = new StringBuilder();
        /**
         * Holds one entry per open parenthesis: true for a '(' taken from the tokens, false for
         * one the formatter opened itself. closeParens(false) closes false entries down to the
         * first true one.
         */
        public final Stack<Boolean> parenStack = new Stack<>();

        // closes the implicitly opened parentheses, or every open one when asked to
        public final void closeParens(boolean allParentheses) {
            while (!parenStack.isEmpty() && (allParentheses || !parenStack.peek())) {
                output.append(")");
                if (!parenStack.isEmpty()) {
                    parenStack.pop();
                }
            }
        }

        @Override
        public final String toString() {
            return output.toString();
        }
    }

    public static String format(TokenSequence tokens) {
        if (instance == null) {
            instance = new ExpressionFormatter();
        }
        // formatInternal makes a new FormatState on every call, so the shared instance carries
        // nothing from one call to the next.
        return instance.formatInternal(tokens);
    }

    private String formatInternal(TokenSequence tokens) {
        FormatState state = new FormatState();
        Logger engine = EngineHolder.engine;

        boolean isRad = (engine != null) ? engine.isRadians() : true;
        TokenList normalized = convertExponentNotation(tokens);
        TokenIterator it = new TokenIterator(normalized.tokens.iterator());
        Token prev = null;
        while (it.source.hasNext()) {
            Token token = (Token) it.next();
            String symbol = token.getInput();

            // A typed '(' after an operand first closes the implicit parentheses. If that leaves
            // the output ending in ')', a '*' joins the two, so '2*(3' with an implicit paren open
            // becomes '2*(3)*(' when '(' follows the 3.
            if (symbol.equals("(")) {
                if (prev != null && prev.isOperand()) {
                    state.closeParens(false);
                    StringBuilder output = state.output;
                    if (output.length() != 0 && output.charAt(output.length() - 1) == ')') {
                        output.append("*");
                    }
                }
                state.parenStack.push(true);
            } else if (symbol.equals(")")) {
                state.closeParens(false);
                Stack<Boolean> stack = state.parenStack;
                if (!stack.isEmpty()) {
                    stack.pop();
                }
            } else if (!(token instanceof OperatorToken) || !(((OperatorToken) token).symbol instanceof ClosingSymbol)) {
                // OpeningSymbol and ClosingSymbol operators that are not parentheses close the
                // pending implicit parentheses before they are appended.
                if (!(token instanceof OperatorToken) || !(((OperatorToken) token).symbol instanceof OpeningSymbol)) {
                    // A negation opens an implicit '(', so it stays grouped with what follows
                    // until the next point where implicit parentheses are closed.
                    if (token instanceof NegationToken) {
                        state.output.append("(");
                        state.parenStack.push(false);
                    } else if (prev != null) {
                        if (prev.isOperand() && token instanceof ImplicitMultiplyToken) {
                            state.output.append("*");
                        } else if (token.isOperand() && (prev.isOperand() || (prev instanceof OperatorToken && ((OperatorToken) prev).symbol instanceof OpeningSymbol))) {
                            state.closeParens(false);
                            state.output.append("*").append("(");
                            state.parenStack.push(false);
                        } else if (((prev instanceof OperatorToken && ((OperatorToken) prev).symbol instanceof FunctionSymbol) || (prev instanceof OperatorToken && ((OperatorToken) prev).symbol instanceof ClosingSymbol)) && !prev.getInput().equals("(")) {
                            state.output.append("(");
                            state.parenStack.push(false);
                        }
                    }
                } else {
                    state.closeParens(false);
                }
            } else {
                state.closeParens(false);
            }

            // In degree mode the trig names, 'tang' included, are swapped for their 'd' variants;
            // operand tokens are never renamed.
            if (!token.isOperand() && !isRad) {
                if ("sin".equals(symbol)) {
                    symbol = "sind";
                } else if ("cos".equals(symbol)) {
                    symbol = "cosd";
                } else if ("tan".equals(symbol)) {
                    symbol = "tand";
                } else if ("asin".equals(symbol)) {
                    symbol = "asind";
                } else if ("acos".equals(symbol)) {
                    symbol = "acosd";
                } else if ("atan".equals(symbol)) {
                    symbol = "atand";
                } else if ("cot".equals(symbol)) {
                    symbol = "cotd";
                } else if ("sec".equals(symbol)) {
                    symbol = "secd";
                } else if ("csc".equals(symbol)) {
                    symbol = "cscd";
                } else if ("tang".equals(symbol)) {
                    symbol = "tangd";
                }
            }

            // 'tan' and 'tand' are written as 'tang' and 'tangd', so in degree mode 'tan' goes to
            // 'tand' and is then written as 'tangd'.
            if (symbol.equals("tan")) {
                state.output.append("tang");
            } else if (symbol.equals("tand")) {
                state.output.append("tangd");
            } else {
                state.output.append(symbol);
            }

            prev = token;
        }
        
        // Closes everything still open, typed '(' included, so every '(' the formatter saw or
        // opened gets a ')'.
        state.closeParens(true);
        return state.toString();
    }

    // expands exponent tokens into a multiplication by a power of ten
    private TokenList convertExponentNotation(TokenSequence tokenSequence) {
        // The cast requires a TokenList and throws ClassCastException for any other TokenSequence
        // type.
        TokenList datatokenList = (TokenList) tokenSequence;
        TokenList tokenList = new TokenList();
        boolean found = false;
        TokenIterator it = new TokenIterator(datatokenList.tokens.iterator());
        while (it.source.hasNext()) {
            Token token = (Token) it.next();
            // A CaretToken whose input contains '^' is replaced by ×, (, 10, ^, exponent, ). The
            // text before the first '^' is discarded, and the text after it must parse as an int
            // or NumberFormatException is thrown; '05' is written back as '5'.
            if (token instanceof CaretToken) {
                String symbol = token.getInput();

                String[] parts = symbol.split("\\^");
                if (parts.length > 1) {
                    int exp = Integer.parseInt(parts[1].trim());
                    tokenList.add(new OperatorToken(Operators.TIMES));
                    tokenList.add(new OperatorToken(Operators.OPEN_PAREN));
                    tokenList.add(new NumberToken("10"));
                    tokenList.add(new OperatorToken(Operators.POWER));
                    tokenList.add(new NumberToken(String.valueOf(exp)));
                    tokenList.add(new OperatorToken(Operators.CLOSE_PAREN));
                } else {
                    tokenList.add(token);
                }
                found = true;
            } else {
                tokenList.add(token);
            }
        }
        // The copy is returned only when a CaretToken was seen; otherwise the caller gets the
        // original list.
        return found ? tokenList : datatokenList;
    }
}
