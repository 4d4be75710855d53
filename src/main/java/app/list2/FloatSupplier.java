/*
 * Supplier that reads the current animated corner size from a GroupedItemLayout: kind 0 returns
 * the top corners' size, and any other kind the bottom corners'. It pairs with FloatCallback,
 * which writes the same two values.
 */
package app.list2;

import kotlin.jvm.functions.Function0;

public final class FloatSupplier implements Function0<Float> {
    public final int kind;
    public final GroupedItemLayout owner;

    public FloatSupplier(GroupedItemLayout groupedItemLayout, int kind) {
        this.kind = kind;
        this.owner = groupedItemLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Float invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.getAnimatedTopCornersSize();
            default:
                return this.owner.getAnimatedBottomCornersSize();
        }
    }
}
