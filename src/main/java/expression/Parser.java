/*
 * Turns expression text into a tree of Fn closures in one pass, so evaluation is just a call on
 * the root. Every rule reads from the shared cursor pos and leaves it after what it consumed. peek
 * skips whitespace, which is why rules peek before testing a character. Names resolve while
 * parsing: user definitions first, then BUILTINS, then constants. Errors are SyntaxExceptions
 * quoting the whole text.
 */
package expression;

import java.util.HashMap;

import org.javia.arity.SyntaxException;

/**
 * Recursive-descent parser for the text ExpressionFormatter writes. From loosest to tightest:
 * <pre>
 * expr    = term { ("+" | "−" | "-") term }
 * term    = unary { ("×" | "*" | "÷" | "/") unary | power }   a power right after an operand multiplies
 * unary   = ("−" | "-") unary | power                          a sign before a digit belongs to the number
 * power   = postfix [ "^" unary ]                               right-associative
 * postfix = primary { "!" | "%" | "^" number }                  "^2", "^3", "^-1" are postfix powers unless another "^" follows
 * primary = number | "π" | "√" primary | "(" expr ")" | name "(" expr ")" | constant | x
 * </pre>
 */
final class Parser {

    /** A compiled node or a one-argument function; x is the argument of a definition. */
    interface Fn {
        double apply(double x);
    }

    /**
     * Filled once and shared by all parsers; a definition with the same name takes priority in
     * name().
     */
    private static final HashMap<String, Fn> BUILTINS = new HashMap<>();

    /**
     * Index k holds sin(30k°) written exactly, so quarterTurn and degrees can return exact values
     * such as 0 for sin(π), where Math.sin gives about 1.2e-16.
     */
    private static final double[] SIN_30 = {
        0, 0.5, Math.sqrt(3) / 2, 1, Math.sqrt(3) / 2, 0.5, 0, -0.5, -Math.sqrt(3) / 2, -1, -Math.sqrt(3) / 2, -0.5
    };

    static {
        BUILTINS.put("sin", v -> quarterTurn(v, 0, Math.sin(v)));
        // Shift 1 is one quarter turn further through the table: cos(v) = sin(v + π/2).
        BUILTINS.put("cos", v -> quarterTurn(v, 1, Math.cos(v)));
        BUILTINS.put("asin", Math::asin);
        BUILTINS.put("acos", Math::acos);
        BUILTINS.put("atan", Math::atan);
        BUILTINS.put("sind", v -> degrees(v, 0));
        // Shift 3 is three 30° steps, since cos θ = sin(θ + 90°).
        BUILTINS.put("cosd", v -> degrees(v, 3));
        BUILTINS.put("asind", v -> Math.toDegrees(Math.asin(v)));
        BUILTINS.put("acosd", v -> Math.toDegrees(Math.acos(v)));
        BUILTINS.put("atand", v -> Math.toDegrees(Math.atan(v)));
        BUILTINS.put("sinh", Math::sinh);
        BUILTINS.put("cosh", Math::cosh);
        BUILTINS.put("tanh", Math::tanh);
        // Works on abs(v) and restores the sign, so negative inputs mirror positive ones. v == 0
        // returns v itself, keeping -0.0.
        BUILTINS.put("asinh", v -> v == 0 ? v : Math.copySign(Math.log(Math.abs(v) + Math.sqrt(v * v + 1)), v));
        // Inputs below 1 give NaN, through the square root or the log.
        BUILTINS.put("acosh", v -> Math.log(v + Math.sqrt(v * v - 1)));
        // Gives +Infinity at 1, -Infinity at -1 and NaN beyond, through the log.
        BUILTINS.put("atanh", v -> 0.5 * Math.log((1 + v) / (1 - v)));
        BUILTINS.put("lg", Math::log10);
        BUILTINS.put("ln", Math::log);
        BUILTINS.put("log2", v -> Math.log(v) / Math.log(2));
        BUILTINS.put("cbrt", Math::cbrt);
    }

    private final ExpressionEvaluator evaluator;
    private final String text;
    private final boolean hasParameter;
    /**
     * Each rule leaves it just past what it read; backtracking in postfix resets it.
     */
    private int pos;

    /**
     * hasParameter decides whether x is a known name; see constant.
     */
    Parser(ExpressionEvaluator evaluator, String text, boolean hasParameter) {
        this.evaluator = evaluator;
        this.text = text;
        this.hasParameter = hasParameter;
    }

    CompiledExpression parse() throws SyntaxException {
        Fn body = expr();
        // Leftover text, such as the ")" in "2)", is an error rather than being ignored.
        if (peek() != 0) {
            throw error("Unexpected '" + peek() + "'");
        }
        return new CompiledExpression(body);
    }

    /**
     * Loops instead of recursing so + and − group to the left: 8−3−2 builds (8−3)−2 = 3.
     */
    private Fn expr() throws SyntaxException {
        Fn left = term();
        while (true) {
            char c = peek();
            if (c == '+') {
                pos++;
                // Copied into effectively final locals because a lambda cannot capture left, which
                // keeps changing.
                Fn a = left, b = term();
                left = x -> a.apply(x) + b.apply(x);
            } else if (isSign(c)) {
                pos++;
                Fn a = left, b = term();
                left = x -> a.apply(x) - b.apply(x);
            } else {
                return left;
            }
        }
    }

    private Fn term() throws SyntaxException {
        Fn left = unary();
        while (true) {
            char c = peek();
            // Copied before branching so each closure captures this step's left.
            Fn a = left;
            if (c == '\u00d7' || c == '*') {
                pos++;
                Fn b = unary();
                left = x -> a.apply(x) * b.apply(x);
            } else if (c == '\u00f7' || c == '/') {
                pos++;
                Fn b = unary();
                left = x -> a.apply(x) / b.apply(x);
            } else if (isDigit(c) || c == '.' || Character.isLetter(c) || c == '\u03c0' || c == '(' || c == '\u221a') {
                // Juxtaposition: "2(3)", "2π", "2sin(30)"
                Fn b = power();
                // Juxtaposition binds like ×, so 2π÷4 is (2π)÷4. A sign is not in the list, so 2−3
                // stays a subtraction for expr.
                left = x -> a.apply(x) * b.apply(x);
            } else {
                return left;
            }
        }
    }

    private Fn unary() throws SyntaxException {
        char c = peek();
        // A sign directly before a digit is left to number(), so −2^2 is (−2)^2 = 4. With a space,
        // as in "− 2^2", the sign negates and gives −4.
        if (isSign(c) && !startsNumber(pos + 1)) {
            pos++;
            Fn a = unary();
            return x -> -a.apply(x);
        }
        return power();
    }

    private Fn power() throws SyntaxException {
        Fn base = postfix();
        if (peek() == '^') {
            pos++;
            // The exponent goes through unary and so back into power, making a^b^c group as
            // a^(b^c): 2^3^2 = 2^9 = 512.
            Fn exponent = unary();
            return x -> Math.pow(base.apply(x), exponent.apply(x));
        }
        return base;
    }

    private Fn postfix() throws SyntaxException {
        Fn operand = primary();
        while (true) {
            char c = peek();
            Fn a = operand;
            if (c == '!') {
                pos++;
                operand = x -> factorial(a.apply(x));
            } else if (c == '%') {
                pos++;
                // Binds tighter than any binary operator: 200×50% is 200×0.5 = 100.
                operand = x -> a.apply(x) / 100;
            } else if (c == '^' && startsSignedNumber(pos + 1)) {
                int start = pos;
                pos++;
                // startsSignedNumber looked past spaces, but number reads text.charAt(pos)
                // directly, so peek must skip them first.
                peek();
                double exponent = number();
                if (peek() == '^') {
                    // Another ^ follows, so the cursor backtracks to this ^ and power reads the
                    // chain right-associatively.
                    pos = start;
                    return operand;
                }
                // The exponent is a constant fixed at parse time.
                operand = x -> Math.pow(a.apply(x), exponent);
            } else {
                return operand;
            }
        }
    }

    private Fn primary() throws SyntaxException {
        char c = peek();
        // A sign right before a digit makes a negative literal here, as in √−4, which is NaN.
        if (isDigit(c) || c == '.' || (isSign(c) && startsNumber(pos + 1))) {
            double value = number();
            return x -> value;
        }
        if (c == '(') {
            pos++;
            Fn inner = expr();
            expect(')');
            return inner;
        }
        if (c == '\u03c0') {
            pos++;
            return x -> Math.PI;
        }
        if (c == '\u221a') {
            pos++;
            // √ takes only the next primary, so √9! is (√9)! = 6 and √4+5 is 7.
            Fn a = primary();
            return x -> Math.sqrt(a.apply(x));
        }
        if (Character.isLetter(c)) {
            return name();
        }
        // c is 0 only when peek has reached the end of the text.
        throw error(c == 0 ? "Unexpected end" : "Unexpected '" + c + "'");
    }

    // Reads the longest known name at pos, so "ee" is e·e and "esin(1)" is e·sin(1).
    private Fn name() throws SyntaxException {
        int end = pos;
        // First takes the whole run of letters and digits, then tries ever shorter prefixes of it.
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        for (; end > pos; end--) {
            String name = text.substring(pos, end);
            CompiledExpression defined = evaluator.functions.get(name);
            // Definitions are checked before builtins, so a definition named sin hides the
            // builtin. defined::call binds the definition held now.
            Fn function = defined != null ? defined::call : BUILTINS.get(name);
            if (function != null) {
                pos = end;
                // Once a prefix names a function, a "(" must follow, with no shorter retry, so
                // "sin2(1)" is an error.
                expect('(');
                Fn argument = expr();
                expect(')');
                // The argument is a whole expr, so f(a+b) passes a+b.
                return x -> function.apply(argument.apply(x));
            }
            Fn constant = constant(name);
            if (constant != null) {
                pos = end;
                return constant;
            }
        }
        // pos still sits at the name's first letter, since no prefix matched.
        throw error("Unknown name at " + pos);
    }

    private Fn constant(String name) {
        switch (name) {
            case "e":
                return x -> Math.E;
            case "Infinity":
                // Infinity and Undefined parse back to +∞ and NaN.
                return x -> Double.POSITIVE_INFINITY;
            case "Undefined":
                return x -> Double.NaN;
            case "x":
                // Outside a definition x has no meaning, so returning null makes it an unknown
                // name and the parse fails.
                return hasParameter ? x -> x : null;
            default:
                return null;
        }
    }

    // A decimal number, optionally led by "−" or "-": "12", "0.", ".5", "−3.25".
    private double number() throws SyntaxException {
        int start = pos;
        // Reads text.charAt(pos) unchecked: callers must have peeked and confirmed a number with
        // startsNumber or startsSignedNumber.
        boolean negative = isSign(text.charAt(pos));
        if (negative) {
            pos++;
        }
        int digitsStart = pos;
        while (pos < text.length() && isDigit(text.charAt(pos))) {
            pos++;
        }
        if (pos < text.length() && text.charAt(pos) == '.') {
            pos++;
            while (pos < text.length() && isDigit(text.charAt(pos))) {
                pos++;
            }
        }
        // Rejects a second point, as in "1.2.3", and a lone "." or sign with no digit after it;
        // "5." passes because startsNumber sees the 5.
        if ((pos < text.length() && text.charAt(pos) == '.') || !startsNumber(digitsStart)) {
            throw error("Malformed number at " + start);
        }
        // The sign is applied afterwards because parseDouble accepts only ASCII signs, not '−'.
        double value = Double.parseDouble(text.substring(digitsStart, pos));
        return negative ? -value : value;
    }

    private void expect(char c) throws SyntaxException {
        // peek skips spaces first, so "sin (1)" is accepted.
        if (peek() != c) {
            throw error("Expected '" + c + "' at " + pos);
        }
        pos++;
    }

    // Skips spaces and returns the next character, 0 at the end.
    private char peek() {
        // Moving pos is a side effect that later reads of text.charAt(pos) rely on.
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        return pos < text.length() ? text.charAt(pos) : 0;
    }

    private boolean startsNumber(int i) {
        // Does not skip spaces. A point counts only when a digit follows, so ".5" starts a number
        // and "." alone does not.
        if (i >= text.length()) {
            return false;
        }
        char c = text.charAt(i);
        return isDigit(c) || (c == '.' && i + 1 < text.length() && isDigit(text.charAt(i + 1)));
    }

    private boolean startsSignedNumber(int i) {
        // Unlike startsNumber, skips spaces and allows one sign, so "^ −1" counts as a literal
        // exponent.
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return startsNumber(i) || (i < text.length() && isSign(text.charAt(i)) && startsNumber(i + 1));
    }

    private static boolean isSign(char c) {
        return c == '\u2212' || c == '-';
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private SyntaxException error(String message) {
        return new SyntaxException(message + " in \"" + text + "\"");
    }

    // sin/cos of radians, exact at multiples of π/2; shift 0 = sin, 1 = cos.
    private static double quarterTurn(double v, int shift, double approximate) {
        double quarters = v / (Math.PI / 2);
        // Falls back to Math.sin or Math.cos unless v/(π/2) is a whole number; huge multiples also
        // take that path.
        if (quarters != Math.rint(quarters) || Math.abs(quarters) > 1e15) {
            return approximate;
        }
        // Example: v = π gives quarters 2. For sin, (2+0)%4 = 2, index 6, value 0; for cos, 3
        // gives index 9, value −1. The +4 wraps negatives: −π/2 gives index 9, so sin is −1.
        return SIN_30[(int) ((((long) quarters + shift) % 4 + 4) % 4) * 3];
    }

    // sin/cos of degrees, exact at multiples of 30°; shift 0 = sin, 3 = cos.
    private static double degrees(double v, int shift) {
        // % keeps the sign of v: −30 stays −30, which the wrap below maps to index 11, sin = −0.5,
        // and with shift 3 to index 2, cos = √3/2.
        double r = v % 360;
        if (r % 30 != 0) {
            // Other angles use the reduced remainder converted to radians.
            return shift == 0 ? Math.sin(Math.toRadians(r)) : Math.cos(Math.toRadians(r));
        }
        return SIN_30[(((int) (r / 30) + shift) % 12 + 12) % 12];
    }

    // n! for integers up to 170, Γ(n+1) otherwise; NaN for negative integers.
    private static double factorial(double n) {
        // Integers take an exact product: 5! is 2·3·4·5 = 120, and 0! or 1! skip the loop and give
        // 1.
        if (n == Math.rint(n)) {
            if (n < 0) {
                return Double.NaN;
            }
            // 170! is the largest factorial a double holds, so larger integers give Infinity at
            // once.
            if (n > 170) {
                return Double.POSITIVE_INFINITY;
            }
            double result = 1;
            for (int i = 2; i <= n; i++) {
                result *= i;
            }
            return result;
        }
        // Non-integers use Γ(n+1): 0.5! = Γ(1.5) ≈ 0.8862 and (−0.5)! = Γ(0.5) ≈ 1.7725.
        return n > 171 ? Double.POSITIVE_INFINITY : gamma(n + 1);
    }

    // Lanczos approximation (g = 7, 9 terms), with reflection below 0.5.
    private static double gamma(double x) {
        if (x < 0.5) {
            // Reflection Γ(x)Γ(1−x) = π/sin(πx); since 1−x is then above 0.5, the recursion ends
            // after one step.
            return Math.PI / (Math.sin(Math.PI * x) * gamma(1 - x));
        }
        double[] p = {
            0.99999999999980993, 676.5203681218851, -1259.1392167224028, 771.32342877765313,
            -176.61502916214059, 12.507343278686905, -0.13857109526572012, 9.9843695780195716e-6,
            1.5056327351493116e-7
        };
        // The series is written for Γ(x+1), so x is shifted down by one; t is x + 7 + 0.5.
        x -= 1;
        double a = p[0];
        double t = x + 7.5;
        for (int i = 1; i < p.length; i++) {
            a += p[i] / (x + i);
        }
        // √(2π)·t^(x+0.5)·e^(−t) times the summed series.
        return Math.sqrt(2 * Math.PI) * Math.pow(t, x + 0.5) * Math.exp(-t) * a;
    }
}
