// Stands in for arity's SyntaxException (org.javia.arity.SyntaxException); written from this app's
// callers: a checked exception thrown by the expression evaluator for text it cannot parse.
package org.javia.arity;

public class SyntaxException extends Exception {

    public SyntaxException(String message) {
        super(message);
    }
}
