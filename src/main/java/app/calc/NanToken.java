/*
 * Constant token wrapping Operation.UNDEFINED; both its input text and its display are Undefined.
 */
package app.calc;

public class NanToken extends ConstantItem {
    public NanToken() {
        super(Operation.UNDEFINED);
    }
}
