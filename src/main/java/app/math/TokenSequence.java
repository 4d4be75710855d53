/*
 * Marks token containers as raw Iterables; it declares no members.
 */
package app.math;

public interface TokenSequence extends Iterable {

}
