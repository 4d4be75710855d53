/*
 * Generic predicate over values of T that also exposes a value of T.
 */
package app.util;

public interface Matcher<T> {

    boolean matches(T params);

    T getValue();
}
