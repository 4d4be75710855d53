/*
 * Parses top-level calculator text in which x is not a known name, unlike
 * ExpressionEvaluator.compile. A parse failure surfaces as SyntaxException.
 */
package expression;

import org.javia.arity.SyntaxException;

/**
 * Compiles expression text, resolving names against the evaluator's builtins and definitions.
 */
public class ExpressionCompiler {

    public CompiledExpression compileExpression(ExpressionEvaluator evaluator, String source)
        throws SyntaxException {
        return new Parser(evaluator, source, false).parse();
    }
}
