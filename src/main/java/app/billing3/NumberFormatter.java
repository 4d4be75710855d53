/*
 * Inserts thousands commas into a calculator display string while keeping its sign, decimal
 * digits, exponent and a trailing percent sign. formatDisplay covers a number still being typed
 * that ends in a bare decimal point, and passes everything else to formatNumber.
 */
package app.billing3;

public class NumberFormatter {
	public static String formatDisplay(String input) {
		int len = input.length();
		if (len > 0) {
			int end = len - 1;
			// formatNumber would drop a dot with no digits after it, so the dot is stripped here
			// and re-added: "1234." gives "1,234.".
			if (input.charAt(len - 1) == '.') {
				return formatNumber(input.substring(0, end)) + ".";
			}
		}
		return formatNumber(input);
	}

	public static String formatNumber(String input) {
		if (input.equals("Infinity") || input.equals("Undefined")) {
			return input;
		}

		// trim whitespace
		input = input.trim();
		// empty or too short to need grouping
		if (input.isEmpty() || input.length() <= 3) {
			return input;
		}

		boolean isNegative = false;
		boolean isPercent = false;
		boolean oneDigit = false;

		if (input.charAt(0) == '\u2212' || input.charAt(0) == '-') {
			isNegative = true;
		}

		if (input.charAt(input.length() - 1) == '%') {
			isPercent = true;
			// A dot right before "%" is kept the same way: "1234.%" becomes "1,234.%".
			if (isPercent && input.charAt(input.length() - 2) == '.') {
				oneDigit = true;
			}
		}

		var copy = input;
		if (isNegative) {
			copy = copy.substring(1);
		}
		if (isPercent) {
			int end = copy.length() - 1;

			copy = copy.substring(0, end);
		}
		String exponent = "";
		String fraction2 = "";

		String fraction;
		int e_index = copy.indexOf('e');
		if (e_index != -1) {
			fraction = copy.substring(0, e_index);
			exponent = copy.substring(e_index + 1);
		} else {
			fraction = copy;
		}
		/* END PARSE */

		var integer = fraction;
		int fraction_index = integer.indexOf('.');
		if (fraction_index != -1) {
			fraction2 = integer.substring(fraction_index + 1);
			integer = integer.substring(0, fraction_index);
		}

		/* START ADD COMMAS */
		var result = new StringBuilder();
		int digits = 0;
		// Digits are copied in reverse with a comma after every third, then the sign is added and
		// the whole string reversed, so "-1234567.5" becomes "765,432,1−" and then "−1,234,567.5";
		// an ASCII minus comes out as the Unicode minus.
		for (int i = integer.length() - 1; i >= 0; i--) {
			result.append(integer.charAt(i));
			digits++;
			// put a comma every 3 digits
			if (digits == 3) {
				result.append(',');
				digits = 0;
			}
		}

		/* clean up results */
		if (result.length() > 0 && result.charAt(result.length() - 1) == ',') {
			// Drops the comma left after the last digit when the digit count is a multiple of
			// three, as with "123456".
			result.setLength(result.length() - 1);
		}
		if (isNegative) {
			result.append('\u2212');
		}
		result.reverse();
		if (!fraction2.isEmpty()) {
			result.append('.');
			result.append(fraction2);
		}
		if (!exponent.isEmpty()) {
			result.append('e');
			result.append(exponent);
		}
		if (oneDigit) {
			result.append('.');
		}
		if (isPercent) {
			result.append('%');
		}

		return result.toString();
	}
}
