/*
 * Constant token wrapping Operation.INFINITY, whose input text is Infinity.
 */
package app.calc;

public class InfinityToken extends ConstantItem {
    public InfinityToken() {
        super(Operation.INFINITY);
    }
}
