/*
 * Declares one boolean comparison between two CurrencyListRoute values.
 */
package proto.collections;

public interface Comparer {
    boolean compare(CurrencyListRoute x, CurrencyListRoute o);
}
