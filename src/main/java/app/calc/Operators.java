/*
 * Declares the built-in operations as interface constants. Each comes from an Operation factory
 * that fixes its subtype: FunctionSymbol2 for named functions, FunctionSymbol for prefixes,
 * ClosingSymbol for binary operators and OpeningSymbol for postfix ones. findBuiltin scans these
 * fields by reflection, so an Operation field added here becomes findable by its lookup key.
 */
package app.calc;

public interface Operators {

	/**
	 * For these functions isFunction is true, and the lookup keys (lg, ln, log2) differ from the
	 * HTML display names.
	 */
	FunctionSymbol2 LOG10 = Operation.createFunction("log<sub><small>10</small></sub>", "log<sub><small>10</small></sub>", "lg");
	FunctionSymbol2 LN = Operation.createFunction("ln", "ln", "ln");
	FunctionSymbol2 LOG2 = Operation.createFunction("log<sub><small>2</small></sub>", "log<sub><small>2</small></sub>", "log2");


	/**
	 * The roots are plain FunctionSymbol, so isFunction is false for them.
	 */
	FunctionSymbol SQRT = Operation.createPrefix("\u221ax", "\u221a", "\u221a");
	FunctionSymbol CBRT = Operation.createPrefix("\u221bx", "\u221b", "cbrt");

	/**
	 * Both flags of POWER are false; its key ^ is the input TokenIterator watches to start
	 * counting exponent depth.
	 */
	ClosingSymbol POWER = Operation.createInfix("x<sup><small>n</small></sup>", "^", "^", false, false);
	OpeningSymbol SQUARED = Operation.createPostfix("x<sup><small>2</small></sup>", "<sup><small>2</small></sup>", "^2");
	OpeningSymbol CUBED = Operation.createPostfix("x<sup><small>3</small></sup>", "<sup><small>3</small></sup>", "^3");
	OpeningSymbol RECIPROCAL = Operation.createPostfix("x<sup><small>-1</small></sup>", "<sup><small>-1</small></sup>", "^-1");

	/**
	 * EXP and TIMES_10_POW share the key ×10 ^ and differ only by name, which findBuiltin uses to
	 * tell them apart.
	 */
	ClosingSymbol EXP = Operation.createInfix("exp", "\u00d710 ^", "\u00d710 ^", true, true);
	ClosingSymbol TIMES_10_POW =
		Operation.createInfix("\u00d710<sup><small>n</small></sup>", "\u00d710 ^", "\u00d710 ^", true, true);


	FunctionSymbol2 SIN = Operation.createFunction("sin", "sin", "sin");
	FunctionSymbol2 COS = Operation.createFunction("cos", "cos", "cos");
	FunctionSymbol2 TAN = Operation.createFunction("tan", "tan", "tan");

	FunctionSymbol2 ASIN = Operation.createFunction("sin<sup><small>-1</small></sup>", "sin<sup><small>-1</small></sup>", "asin");
	FunctionSymbol2 ACOS = Operation.createFunction("cos<sup><small>-1</small></sup>", "cos<sup><small>-1</small></sup>", "acos");
	FunctionSymbol2 ATAN = Operation.createFunction("tan<sup><small>-1</small></sup>", "tan<sup><small>-1</small></sup>", "atan");


	FunctionSymbol2 SINH = Operation.createFunction("sinh", "sinh", "sinh");
	FunctionSymbol2 COSH = Operation.createFunction("cosh", "cosh", "cosh");
	FunctionSymbol2 TANH = Operation.createFunction("tanh", "tanh", "tanh");

	FunctionSymbol2 ASINH = Operation.createFunction("sinh<sup><small>-1</small></sup>", "sinh<sup><small>-1</small></sup>", "asinh");
	FunctionSymbol2 ACOSH = Operation.createFunction("cosh<sup><small>-1</small></sup>", "cosh<sup><small>-1</small></sup>", "acosh");
	FunctionSymbol2 ATANH = Operation.createFunction("tanh<sup><small>-1</small></sup>", "tanh<sup><small>-1</small></sup>", "atanh");

	OpeningSymbol FACTORIAL = Operation.createPostfix("x!", "!", "!");

	/**
	 * These binary operators report both isInfix and isFunction as true through their
	 * ClosingSymbol flags.
	 */
	ClosingSymbol PLUS = Operation.createInfix("+", "+", "+", true, true);
	ClosingSymbol MINUS = Operation.createInfix("\u2212", "\u2212", "\u2212", true, true);
	ClosingSymbol TIMES = Operation.createInfix("\u00D7", "\u00D7", "\u00D7", true, true);
	ClosingSymbol DIVIDE = Operation.createInfix("\u00F7", "\u00F7", "\u00F7", true, true);
	OpeningSymbol PERCENT = Operation.createPostfix("%", "%", "%");


	/**
	 * The parenthesis keys ( and ) are the inputs TokenIterator uses to track groups inside an
	 * exponent.
	 */
	FunctionSymbol OPEN_PAREN = Operation.createPrefix("(", "(", "(") ;
	OpeningSymbol CLOSE_PAREN = Operation.createPostfix(")", ")", ")");

	/**
	 * NEGATE is displayed with the same minus sign as MINUS but is keyed on the ASCII -, so the
	 * two never share a builtin list.
	 */
	FunctionSymbol NEGATE = Operation.createPrefix("negate", "\u2212", "-");
}
