package app.list2;

import kotlin.jvm.functions.Function1;

/**
 * One class for two setters: kind 0 sets the top corner size and any other kind sets the bottom
 * one.
 */
public final class FloatCallback implements Function1 {
    public final int kind;
    public final GroupedItemLayout owner;

    public FloatCallback(GroupedItemLayout groupedItemLayout, int kind) {
        this.kind = kind;
        this.owner = groupedItemLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a Float; any other type throws ClassCastException and null
                // throws NullPointerException.
                return GroupedItemLayout.access$setTopCornersSize(this.owner, ((Float) obj).floatValue());
            default:
                return GroupedItemLayout.access$setBottomCornersSize(this.owner, ((Float) obj).floatValue());
        }
    }
}
