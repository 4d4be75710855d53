/*
 * Keeps an editable calculator expression in a TokenList, which is changed through an
 * ExpressionEditor built over the same list, and never lets it stay empty: construction, clearing
 * and a backspace that empties the list all leave a "0" token. Two flags steer input.
 * guardOperator uses editable and resetPending to decide whether an incoming token first clears
 * the expression, and typed text or inserted tokens clear resetPending. insertText and
 * insertTokens call guardOperator before touching the list, so any clearing happens before new
 * content lands. closeParentheses trims a trailing decimal point and then balances parentheses.
 */
package app.math;

import app.billing3.EngineHolder;

import java.util.ArrayList;

import app.calc.ClosingSymbol;
import app.calc.FunctionSymbol;
import app.calc.NumberToken;
import app.calc.Operation;
import app.calc.OperatorToken;
import app.calc.Operators;
import app.calc.OpeningSymbol;
import app.calc.Token;

public class ExpressionEditor2 {
    public final TokenList tokens = new TokenList();
    public final ExpressionEditor editor = new ExpressionEditor(tokens, this);

    /**
     * While true, guardOperator clears the expression for any token except an opening or closing
     * symbol; while false it never clears.
     */
    public boolean editable;
    /**
     * Set after construction, clear() or an emptying backspace; a "−" arriving while it is set
     * clears the expression.
     */
    public boolean resetPending;

    public ExpressionEditor2() {
        TokenList tokenSequence = tokens;
        if (!tokenSequence.tokens.isEmpty() && EngineHolder.engine == null)
            throw new AssertionError("Unexpected call to initialize container with contents in it.");

        // Seeds the expression with "0" and raises both flags, so the first input passed through
        // guardOperator clears it.
        editor.insertToken(new NumberToken("0"));

        editable = true;
        resetPending = true;
    }

    public final void backspace() {
        // Runs before the emptiness check, so a backspace that empties the list still gets the "0"
        // back.
        editor.backspace();
        if (tokens.tokens.isEmpty()) {
            editor.insertToken(new NumberToken("0"));
            resetPending = true;
            editable = true;
        }
    }

    public final void clear() {
        editor.clear();
        resetPending = true;
        editable = true;
    }

    public final void guardOperator(Token token) {
        if (!editable)
            return;

        if (token instanceof OperatorToken) {
            OperatorToken operatorToken = (OperatorToken) token;
            // A minus right after a reset clears the expression and returns before the parenthesis
            // check.
            if (resetPending && operatorToken.getInput().equals("\u2212")) /* "−" */ {
                editor.clear();
                return;
            }

            Operation operation = operatorToken.symbol;
            if (operation instanceof OpeningSymbol || operation instanceof ClosingSymbol) {
                return;
            }
        }

        editor.clear();
    }

    public final void insertText(String text) {
        // The text is wrapped as an operator token only so that the same clearing rule applies as
        // for inserted tokens.
        guardOperator(new OperatorToken(Operation.getOrCreate(text, text, text, false)));
        ExpressionEditor e = editor;

        int pos = e.skipNumberStart(e.sequence.tokens.size());
        int posInToken = e.getTokenLength(e.sequence.tokens.size());

        // handleSingleChar gets the first chance; when it returns true, nothing else is inserted.
        if (e.handleSingleChar(pos, posInToken, text)) {
            // Already handled
        } else {
            Token token = e.getTokenAt(pos);
            if (token instanceof NumberToken) {
                String afterCursor = token.getInput();
                // With the caret at or past the end of a number ending in "%", such as "50%", the
                // text starts a new number after it instead of being appended behind the percent
                // sign.
                if (afterCursor.endsWith("%") && posInToken >= afterCursor.length()) {
                    // Make new number at the end of percent token
                    e.insertAt(pos + 1, new NumberToken(text));
                } else {
                    // Can insert inside existing number
                    e.insertText(token, text, posInToken);
                }
            }
            else {
                // Make new number
                e.insertAt(pos, new NumberToken(text));
            }
        }

        resetPending = false;
    }

    public final void insertTokens(Iterable<Token> tokens) {
        ExpressionEditor e = editor;
        ArrayList<Token> list = new ArrayList<>();
        for (Token token : tokens)
            list.add(token);

        // Last token, or null when the list is empty.
        Token tail = e.sequence.tokens.size() - 1 >= 0 ? e.getTokenAt(e.sequence.tokens.size() - 1) : null;
        // An empty expression or one ending in a function or closing symbol lets the tokens flow on
        boolean flow;
        if (tail instanceof OperatorToken) {
            Operation op = ((OperatorToken)tail).symbol;
            flow = op instanceof FunctionSymbol || op instanceof ClosingSymbol;
        } else {
            flow = e.sequence.tokens.size() - 1 < 0;
        }

        // Several tokens flowing onto a non-empty expression are bracketed so they act as one
        // operand; inserting 2 + 3 after ")" gives ( 2 + 3 ).
        if (flow && list.size() > 1 && !this.tokens.tokens.isEmpty()) {
            list.add(0, new OperatorToken(Operators.OPEN_PAREN));
            list.add(new OperatorToken(Operators.CLOSE_PAREN));
        }

        // Otherwise the expression is reset to "0" with both flags raised before the tokens go in.
        if (!flow) {
            clear();
        }

        for (Token token : list) {
            // Each token is guarded before insertion, and resetPending drops after every insert.
            guardOperator(token);
            e.insertToken(token);
            resetPending = false;
        }
    }

    public final void closeParentheses() {
        ExpressionEditor e = this.editor;
        boolean number;
        if (e.sequence.tokens.size() - 1 >= 0) {
            Token token = e.getTokenAt(e.sequence.tokens.size() - 1);
            number = token instanceof NumberToken;
        } else {
            number = false;
        }

        TokenList tokens = this.tokens;
        // A number ending in "." loses the point first so a bare decimal point is not left before
        // ")".
        if (number &&
                tokens.get(tokens.tokens.size()-1).getInput().endsWith(".")) {
            e.backspace();
        }

        boolean open = tokens.hasOpenParentheses();
        // Appends ")" and rechecks until "(" no longer outnumbers ")"; "(2×(3" gets two.
        while (open) {
            e.insertToken(new OperatorToken(Operators.CLOSE_PAREN));
            open = tokens.hasOpenParentheses();
        }
    }
}
