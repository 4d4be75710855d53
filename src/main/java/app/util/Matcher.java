package app.util;

/**
 * A test paired with the value to use when it passes.
 */
public interface Matcher {

    boolean matches(Object params);

    Object getValue();
}
