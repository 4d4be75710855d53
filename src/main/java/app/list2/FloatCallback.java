/*
 * Single-argument callback that writes a float into a GroupedItemLayout: kind 0 sets the animated
 * top corner size, and any other kind sets the bottom one.
 */
package app.list2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatCallback implements Function1<Float, Unit> {
    public final int kind;
    public final GroupedItemLayout owner;

    public FloatCallback(GroupedItemLayout groupedItemLayout, int kind) {
        this.kind = kind;
        this.owner = groupedItemLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Float obj) {
        switch (this.kind) {
            case 0:
                // The Float is unboxed, so a null argument throws NullPointerException.
                this.owner.setAnimatedTopCornersSize(obj.floatValue());
                return Unit.INSTANCE;
            default:
                this.owner.setAnimatedBottomCornersSize(obj.floatValue());
                return Unit.INSTANCE;
        }
    }
}
