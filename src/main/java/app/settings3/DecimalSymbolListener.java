/*
 * Receives a DecimalSymbol through its single setter method.
 */
package app.settings3;

public interface DecimalSymbolListener {
    void setDecimalSymbol(DecimalSymbol decimalSymbol);
}
