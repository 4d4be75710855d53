/*
 * Immutable value holding seven enable flags, two for the decimal-separator buttons and five for
 * the thousands-separator buttons. Equals, hashCode and toString each cover every flag, so two
 * states built from the same seven booleans compare equal, hash alike and print alike.
 */
package app.buttons;

/**
 * Enable state of the decimal and thousands separator buttons.
 */
public final class ButtonsEnableState {

    public final boolean decimalComma;
    public final boolean decimalPoint;
    public final boolean thousandNone;
    public final boolean thousandComma;
    public final boolean thousandSpace;
    public final boolean thousandPoint;
    public final boolean thousandApostrophe;

    public ButtonsEnableState(boolean decimalComma, boolean decimalPoint, boolean thousandNone,
                              boolean thousandComma, boolean thousandSpace, boolean thousandPoint,
                              boolean thousandApostrophe) {
        this.decimalComma = decimalComma;
        this.decimalPoint = decimalPoint;
        this.thousandNone = thousandNone;
        this.thousandComma = thousandComma;
        this.thousandSpace = thousandSpace;
        this.thousandPoint = thousandPoint;
        this.thousandApostrophe = thousandApostrophe;
    }

    /**
     * Compares the flags in declaration order and returns false at the first mismatch; the
     * instanceof check also rejects null.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ButtonsEnableState)) return false;
        ButtonsEnableState that = (ButtonsEnableState) other;
        if (this.decimalComma != that.decimalComma) return false;
        if (this.decimalPoint != that.decimalPoint) return false;
        if (this.thousandNone != that.thousandNone) return false;
        if (this.thousandComma != that.thousandComma) return false;
        if (this.thousandSpace != that.thousandSpace) return false;
        if (this.thousandPoint != that.thousandPoint) return false;
        return this.thousandApostrophe == that.thousandApostrophe;
    }

    /**
     * Folds the flags in the same order with the usual 31 multiplier, where Boolean.hashCode gives
     * 1231 for true and 1237 for false; two states that differ only in thousandApostrophe
     * therefore hash exactly 6 apart.
     */
    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(decimalComma);
        result = (result * 31) + Boolean.hashCode(decimalPoint);
        result = (result * 31) + Boolean.hashCode(thousandNone);
        result = (result * 31) + Boolean.hashCode(thousandComma);
        result = (result * 31) + Boolean.hashCode(thousandSpace);
        result = (result * 31) + Boolean.hashCode(thousandPoint);
        result = (result * 31) + Boolean.hashCode(thousandApostrophe);
        return result;
    }

    /**
     * Prints every field by name, e.g. ButtonsEnableState(decimalComma=true, decimalPoint=false,
     * ...), ending with a closing parenthesis.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ButtonsEnableState(decimalComma=");
        sb.append(decimalComma);
        sb.append(", decimalPoint=");
        sb.append(decimalPoint);
        sb.append(", thousandNone=");
        sb.append(thousandNone);
        sb.append(", thousandComma=");
        sb.append(thousandComma);
        sb.append(", thousandSpace=");
        sb.append(thousandSpace);
        sb.append(", thousandPoint=");
        sb.append(thousandPoint);
        sb.append(", thousandApostrophe=");
        sb.append(thousandApostrophe);
        sb.append(")");
        return sb.toString();
    }
}
