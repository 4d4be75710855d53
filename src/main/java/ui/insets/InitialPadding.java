/*
 * Value holder for four padding ints, left, top, right and bottom. Equality, hashing and the text
 * form are each based only on those four values.
 */
package ui.insets;

import app.util2.ConfigFormatter;
import camera.StringFormatter;

public final class InitialPadding {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This check also covers null, which fails instanceof and yields false.
        if (!(obj instanceof InitialPadding)) {
            return false;
        }
        InitialPadding initialPadding = (InitialPadding) obj;
        // All four sides must match. Paddings (1,2,3,4) and (1,2,3,5) differ only in bottom and
        // are unequal.
        if (this.left == initialPadding.left && this.top == initialPadding.top && this.right == initialPadding.right && this.bottom == initialPadding.bottom) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Starts from left's hash times 31, folds in top and then right through combineHash, and
        // adds bottom's hash. Equal paddings therefore always hash alike.
        return Integer.hashCode(this.bottom) + ConfigFormatter.combineHash(this.right, ConfigFormatter.combineHash(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    public final String toString() {
        // Builds "InitialPadding(left=<left>, top=<top>, right=" before the remaining values are appended
        StringBuilder r = StringFormatter.startBuilder("InitialPadding(left=", this.left, ", top=", ", right=", this.top);
        // Appends right, bottom and the closing parenthesis. Sides 1, 2, 3 and 4 give
        // InitialPadding(left=1, top=2, right=3, bottom=4).
        r.append(this.right);
        r.append(", bottom=");
        r.append(this.bottom);
        r.append(")");
        return r.toString();
    }
}
