package app.billing3;

/**
 * A converter kept in BillingManager's converter cache.
 */
public interface ConverterBase {
}
