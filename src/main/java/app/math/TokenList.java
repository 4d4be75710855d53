/*
 * Holds a calculator expression as a list of tokens and builds such lists from doubles and from
 * number strings. fromDouble rounds to nine significant digits and writes powers of ten of 12 or
 * more in magnitude as a mantissa number followed by a caret token. parse reads strings such as
 * "−1.5e−3" into negation, number and caret tokens. Infinite and NaN values map to two shared
 * singleton tokens, and hasOpenParentheses counts parentheses across the list so editors can close
 * them.
 */
package app.math;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

import format.ConfigFormatter;

import helpers.StringBuilderHelper;

import app.calc.CaretToken;
import app.calc.ImplicitMultiplyToken;
import app.calc.InfinityToken;
import app.calc.NanToken;
import app.calc.NegationToken;
import app.calc.NumberToken;
import app.calc.Operation;
import app.calc.Token;
import app.calc.TokenIterator;

public class TokenList implements TokenSequence {

    /**
     * Backing list; other classes read and change it directly.
     */
    public final ArrayList<Token> tokens = new ArrayList<>();

    public static TokenList fromDouble(Double input) {
        return fromDoublePrecision(input, 9, true);
    }

    public static TokenList fromDoublePrecision(Double input, int precision, boolean normalizeSciNotation) {
        TokenList tokens = new TokenList();
        if (input.isInfinite() || input.isNaN())
            tokens.add(input.isInfinite() ? infinityToken : nanToken);
        else {
            // The decimal string of the double is rounded to precision significant digits.
            MathContext prec = new MathContext(precision);
            BigDecimal decimal = new BigDecimal(String.valueOf(input), prec);

            // Digits before the point: 1234.5 has precision 5 and scale 1, so exponent is 4 and
            // the leading digit's power angularOOM is 3.
            int exponent = decimal.precision() - decimal.scale();
            int angularOOM = exponent - 1;
            // Powers of ten from 12 up, or from −12 down, switch to scientific form; 1.5E12 gives
            // angularOOM 12.
            if (angularOOM <= -12 || angularOOM >= 12) {
                // Scientific notation
                BigDecimal redecimal = StringBuilderHelper.stripTrailingZeros(
                        decimal.scaleByPowerOfTen(angularOOM * -1).setScale(10, RoundingMode.HALF_UP));
                if (redecimal.compareTo(BigDecimal.TEN) == 0) {
                    // The mantissa rounded up to 10, so the exponent grows by one
                    redecimal = BigDecimal.ONE;
                } else {
                    // The caret then carries the leading digit's power, giving "1.5" and 12.
                    exponent = angularOOM;
                }

                String str = redecimal.toPlainString();
                tokens.add(new NumberToken(str));
                // Normalized form uses a caret token; otherwise the exponent is formatted with "e"
                // and added as an implicit multiply token.
                if (normalizeSciNotation)
                    tokens.add(new CaretToken(exponent));
                else {
                    String caret = ConfigFormatter.formatExponent(exponent, "e");
                    tokens.add(new ImplicitMultiplyToken(Operation.getOrCreate(caret, caret, caret, true)));
                }
            } else {
                if (decimal.precision() > precision) {
                    exponent = decimal.precision() - decimal.scale();
                    decimal = decimal.setScale(precision - 1 - exponent, RoundingMode.HALF_UP);
                }

                // Usual number format, don't use scientific notation
                try {
                    // An ArithmeticException here is ignored, and the unstripped value is kept.
                    decimal = StringBuilderHelper.stripTrailingZeros(decimal);
                } catch (ArithmeticException ignored) {
                }
                // A negative scale, such as 1.2E+3, is raised to zero so that 1200 carries no
                // exponent.
                if (decimal.scale() < 0) decimal = decimal.setScale(0, RoundingMode.HALF_UP);

                String str = decimal.toPlainString();
                tokens.add(new NumberToken(str));
            }
        }
        return tokens;
    }

    public static TokenList parse(String string) {
        TokenList tokens = new TokenList();
        int offset = 0;
        int length = string.length();
        // The string must be non-empty; a leading "−" becomes a negation token and is skipped.
        if (string.charAt(0) == '\u2212') {
            tokens.add(new NegationToken());
            offset++;
        }

        int multipliers = string.indexOf("e");
        // Without an "e", the rest of the string is one number token.
        if (multipliers == -1)
        {
            tokens.add(new NumberToken(string.substring(offset, length)));
            return tokens;
        }

        String strFirstPart = string.substring(offset, multipliers);
        tokens.add(new NumberToken(strFirstPart));

        // The exponent is negative only when the first "−" after the leading sign sits right after
        // the "e"; "−1.5e−3" gives −3.
        boolean negative = string.indexOf("\u2212",
                offset) == multipliers + 1;

        String strExponent = string.substring(negative ? multipliers + 2 : multipliers + 1, length);

        // A non-integer exponent text throws NumberFormatException.
        int exponent = Integer.parseInt(strExponent);

        if (negative)
            exponent *= -1;

        tokens.add(new CaretToken(exponent));

        return tokens;
    }


    public final void add(Token token) {
        tokens.add(token);
    }

    public final boolean hasOpenParentheses() {
        // Only single-character non-number tokens count: "(" adds one and ")" subtracts one. "(()"
        // ends at 1 and returns true; ")(" ends at 0 and returns false.
        int balance = 0;
        for (Token token : tokens) {
            if (token instanceof NumberToken)
                continue;

            String text = token.getInput();
            if (text.length() != 1)
                continue;

            switch (text.charAt(0)) {
                case '(':
                    balance++;
                    break;
                case ')':
                    balance--;
                    break;
            }
        }

        return balance > 0;
    }

    public final Token get(int index) {
        return tokens.get(index);
    }

    /**
     * Every infinite or NaN list holds these same instances.
     */
    public static final InfinityToken infinityToken = new InfinityToken();

    public static final NanToken nanToken = new NanToken();

    @Override
    public final Iterator iterator() {
        return new TokenIterator(tokens.iterator());
    }
}
