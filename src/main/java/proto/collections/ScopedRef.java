package proto.collections;

/**
 * Adds nothing to CurrencyListRoute and serves only as a narrower type.
 */
public interface ScopedRef extends CurrencyListRoute {
}
