package com.zenrolio.aicalc.math.model;

/**
 * Thrown by TrigFunctions.evaluate for blank input. Unchecked and no SyntaxException, so the
 * calculator shows "" for it (not "Error") and the converter shows "0".
 */
public class EmptyExpressionException extends RuntimeException {
}
