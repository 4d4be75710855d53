/*
 * The type of evaluate's mode argument; DEFAULT is its only constant.
 */
package expression;

/**
 * How a compiled expression is evaluated; only the plain real result is used.
 */
public enum ResultMode {
    DEFAULT
}
