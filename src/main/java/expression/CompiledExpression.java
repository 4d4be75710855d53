/*
 * Wraps the closure tree Parser builds. evaluate runs it as a top-level expression, while call
 * runs it as a defined function with a value for x.
 */
package expression;

/**
 * A parsed expression; a function body compiled by ExpressionEvaluator.compile reads its
 * argument as x.
 */
public class CompiledExpression {

    final Parser.Fn body;

    CompiledExpression(Parser.Fn body) {
        this.body = body;
    }

    public double evaluate(ResultMode mode) {
        // Passes NaN as x. Bodies from ExpressionCompiler reject x while parsing, so only bodies
        // from compile could read it.
        return body.apply(Double.NaN);
    }

    /**
     * Called when another expression uses this definition by name.
     */
    double call(double x) {
        return body.apply(x);
    }
}
