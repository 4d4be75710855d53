/*
 * Holds resume state for TabStateCollector.emit: when invoked, it saves the value, sets the top
 * bit of label, and calls emit again, passing itself.
 */
package app.main;

public final class EmitContinuation extends kg.c_2 {
    public int label;

    public Object result;

    public final TabStateCollector owner;

    public EmitContinuation(TabStateCollector completion, ig.a_2 uCont) {
        super(uCont);
        this.owner = completion;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
