/*
 * Pipeline change listener that, when called, nulls out its own entry in a pipeline's slots list
 * and runs a callback. The kind field decides what owner and callback hold and in which order the
 * steps run.
 */
package app.callbacks2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.pipeline.ChangeListener;
import app.pipeline.Pipeline;

/**
 * Pipeline listener that clears its own slot in the pipeline's listener list when called.
 */
public final class SelfRemovingListener implements ChangeListener {

    public final int kind;
    public final Object owner;
    public final Object callback;

    public SelfRemovingListener(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onChange(Pipeline pipeline, boolean flags, float current) {
        switch (this.kind) {
            case 0: {
                // Batch: Function1<Boolean, Unit>
                Batch batch = (Batch) this.owner;
                ArrayList pending = batch.pending;

                ArrayList slots = pipeline.slots;
                int index = slots.indexOf(this);
                // indexOf yields -1 once this listener is gone, so the slot is cleared only while
                // present; writing null instead of removing keeps other slots' indices unchanged.
                if (index >= 0) {
                    slots.set(index, null);
                }

                // Flags are ORed across calls, so any true sticks; the callback fires only when
                // the last pending listener leaves, e.g. two pending reporting false then true
                // give true.
                batch.changed |= flags;
                pending.remove(this);
                if (pending.isEmpty()) {
                    ((Function1) this.callback).invoke(batch.changed);
                }
                break;
            }
            // Any nonzero kind runs the owner callback first, then clears its slot in the pipeline
            // held in callback, not the one passed in.
            default: {
                // Function0<Unit> owner, Pipeline callback
                Function0 callback = (Function0) this.owner;
                callback.invoke();
                ArrayList slots = ((Pipeline) this.callback).slots;
                int index = slots.indexOf(this);
                if (index >= 0) {
                    slots.set(index, null);
                }
                break;
            }
        }
    }
}
