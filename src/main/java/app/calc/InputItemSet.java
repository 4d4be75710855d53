/*
 * HashSet of Token items that adds no behaviour of its own.
 */
package app.calc;

import java.util.HashSet;

@SuppressWarnings("ClassExplicitlyExtendsContainer")
public final class InputItemSet extends HashSet <Token> {
}
