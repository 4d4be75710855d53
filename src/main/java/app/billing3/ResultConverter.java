/*
 * Converts calculator tokens to JSON object nodes and back. toNode stores a SymbolProvider token's
 * operation as a nested raw object with display, value, label and number flag, and stores any
 * other token as its input string. parseResult reads only the raw form, so a node holding just an
 * input string makes copy throw JSONException.
 */
package app.billing3;

import org.json.JSONException;

import app.calc.CaretToken;
import app.calc.ImplicitMultiplyToken;
import app.calc.InfinityToken;
import app.calc.NanToken;
import app.calc.NegationToken;
import app.calc.Operation;
import app.calc.SymbolProvider;
import app.calc.OperatorToken;
import app.calc.Operators;
import app.calc.Token;

public class ResultConverter implements TokenSerializer {

	public final AbstractJsonFactory factory;

	public ResultConverter(AbstractJsonFactory factory) {
		this.factory = factory;
	}

	public final AbstractJsonFactory.JsonObjectBase toNode(Token token) throws JSONException {
		var node = factory.createObject();
		if (token instanceof SymbolProvider) {
			var operation = ((SymbolProvider) token).getSymbol();
			var raw = factory.createObject();
			raw.putString("display", operation.symbol);
			raw.putString("value", operation.lookupKey);
			raw.putString("label", operation.name);
			raw.putNumber(operation.constant);
			node.putRaw(raw);
		} else {
			node.putString("input", token.getInput());
		}
		return node;
	}

	public static Token parseResult(AbstractJsonFactory.JsonObjectBase json) throws JSONException {
		var result = json.copy();
		var number = result.isNumber();
		var label = result.getValue("label");
		var display = result.getValue("display");
		var value = result.getValue("value");
		// Number entries are matched by value "Undefined" or "Infinity" first, then by label
		// "scientific"; any other becomes an implicit-multiply token around a constant operation.
		if (number) {
			if ("Undefined".equals(value)) {
				return new NanToken();
			} else if ("Infinity".equals(value)) {
				return new InfinityToken();
			} else if (label.equals("scientific")) {
				return new CaretToken(display, value);
			}

			return new ImplicitMultiplyToken(Operation.getOrCreate(label, display, value, true));
		}
		var operator = Operation.getOrCreate(label, display, value, false);
		// Compared by reference, so only the Operators.NEGATE instance itself yields a
		// NegationToken.
		if (operator == Operators.NEGATE) {
			return new NegationToken();
		}

		return new OperatorToken(operator);
	}
}
