/*
 * Holds one shared DefaultValues instance as the DEFAULT_RESULT constant.
 */
package app.net.cache;

public interface ResultDefaults {
    DefaultValues DEFAULT_RESULT = new DefaultValues();
}
