/*
 * Resumes a suspended emit call on a FilteringCollector. invokeSuspend stores the value it is
 * resumed with in result, marks label, and calls the collector's emit again with itself as the
 * continuation.
 */
package app.settings;

import app.coroutines.Continuation2;
import continuation.Resumable;

public final class EmitContinuation extends Continuation2 {

    public int label;
    public Object result;
    public final FilteringCollector collector;

    public EmitContinuation(FilteringCollector filteringCollector, Resumable continuation) {
        super(continuation);
        this.collector = filteringCollector;
    }

    public final Object invokeSuspend(Object obj) {
        Object obj2 = obj;
        this.result = obj2;
        // Sets the sign bit of label and leaves its lower bits unchanged, so 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object obj3 = (Object) null;
        return this.collector.emit(obj3, this);
    }
}
