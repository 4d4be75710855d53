/*
 * Holds resume state for MappingCollector.emit: on resume it keeps the result, sets the sign bit
 * of label to mark a resumed call, and re-enters emit with a null value and itself.
 */
package app.data;

import app.coroutines.Continuation2;
import app.coroutines.base.BaseContinuation;

public final class CollectContinuation extends BaseContinuation {
    public int label;
    public final MappingCollector outer;
    public Object result;

    public CollectContinuation(MappingCollector mappingCollector, Continuation2 continuation) {
        super(continuation);
        this.outer = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
