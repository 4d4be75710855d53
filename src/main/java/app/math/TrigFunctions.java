/*
 * Evaluates calculator expression strings through one shared ExpressionEvaluator. At class load it
 * is extended with reciprocal and quotient trigonometric functions in radian and degree forms,
 * plus halving, third and quarter helpers. evaluate trims trailing operators and turns commas into
 * points before compiling under a lock on the shared evaluator. evaluateResult formats an editor's
 * tokens, evaluates them and wraps the value or the caught exception in a CalculationResult.
 */
package app.math;

import app.billing3.MathOperators;

import com.zenrolio.aicalc.math.model.EmptyExpressionException;

import org.javia.arity.SyntaxException;

import expression.ExpressionEvaluator;
import expression.ResultMode;

public class TrigFunctions {

    public static final ExpressionEvaluator evaluator = new ExpressionEvaluator();

    static {
        // Trigonometric functions
        try {
            // All definitions share one try, so a SyntaxException in any of them is printed and
            // skips the ones after it.
            evaluator.define(evaluator.compile("1÷sin(x)"), "csc");
            evaluator.define(evaluator.compile("1÷cos(x)"), "sec");
            evaluator.define(evaluator.compile("cos(x)÷sin(x)"), "cot");

            evaluator.define(evaluator.compile("1÷sind(x)"), "cscd");
            evaluator.define(evaluator.compile("1÷cosd(x)"), "secd");
            evaluator.define(evaluator.compile("cosd(x)÷sind(x)"), "cotd");

            evaluator.define(evaluator.compile("sin(x)÷cos(x)"), "tang");
            evaluator.define(evaluator.compile("sind(x)÷cosd(x)"), "tangd");

            evaluator.define(evaluator.compile("x÷2"), "Half");
            evaluator.define(evaluator.compile("x÷3"), "Third");
            evaluator.define(evaluator.compile("x÷4"), "Quarter");
        }
        catch (org.javia.arity.SyntaxException e) {
            e.printStackTrace();
        }
    }

    public static double evaluate(String expression) throws SyntaxException {
        // Blank input throws EmptyExpressionException before any parsing.
        if (expression.trim().isEmpty()) throw new EmptyExpressionException();

        // remove the trailing operators
        int n = expression.length();
        // Drops operators from the end one at a time, so "2+3×" becomes "2+3".
        while (n > 0 && MathOperators.isOperator(expression.charAt(n - 1))) {
            expression = expression.substring(0, n - 1);
            --n;
        }

        ExpressionEvaluator e = evaluator;
        // Decimal commas are read as decimal points
        String normalized = expression.replace(',', '.');
        double result;
        // The evaluator is shared by all callers, so compiling and evaluating run under its lock.
        synchronized (e) {
            result = e.compiler.compileExpression(e, normalized).evaluate(ResultMode.DEFAULT);
        }
        return result;
    }

    public static CalculationResult evaluateResult(ExpressionEditor2 container, boolean inverseFunctionsEnabled)
    {
        double value;
        Exception err;
        try {
            value = evaluate(ExpressionFormatter.format(container.tokens));
            err = null;
        } catch (SyntaxException | ArithmeticException ex) {
            if (!inverseFunctionsEnabled) {
                ex.printStackTrace();
                container.editable = true;
            }
            value = 0;
            err = ex;
        } catch (Exception ex) {
            value = 0;
            err = ex;
        }

        // On error the value is set to 0, but only the exception goes into the Error result.
        if (err == null) {
            return new CalculationResult.Success(value, inverseFunctionsEnabled);
        }
        return new CalculationResult.Error(err, inverseFunctionsEnabled);
    }
}
