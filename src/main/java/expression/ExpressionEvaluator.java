/*
 * Owns the table of definitions that every Parser it creates consults. compile parses a body that
 * may use x, define stores it, and a later parse meeting that name with parentheses calls it.
 * Names resolve at parse time, so define a function before compiling text that uses it.
 */
package expression;

import java.util.HashMap;

import org.javia.arity.SyntaxException;

/**
 * Evaluates the calculator's expression text over doubles. Holds the functions added with
 * define, which later expressions may call by name.
 */
public class ExpressionEvaluator {

    public final ExpressionCompiler compiler = new ExpressionCompiler();

    final HashMap<String, CompiledExpression> functions = new HashMap<>();

    /**
     * Compiles a function body over the parameter x, e.g. "1÷sin(x)".
     */
    public CompiledExpression compile(String source) throws SyntaxException {
        return new Parser(this, source, true).parse();
    }

    /**
     * Makes fn callable as name(…), its argument taking the place of x.
     */
    public void define(CompiledExpression fn, String name) {
        // put replaces an earlier definition of the same name. Expressions already compiled keep
        // the definition they bound.
        functions.put(name, fn);
    }
}
