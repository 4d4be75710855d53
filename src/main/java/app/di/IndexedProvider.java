package app.di;

import app.activity.ActivityHolder;
import app.component.RetainedState;
import app.provide.ObjectProvider;

/**
 * Index selects what get() builds; only 0 and 1 exist.
 */
public final class IndexedProvider implements ObjectProvider {

    public final int index;

    public IndexedProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                return RetainedState.create();
            }
            case 1: {
                return new ActivityHolder();
            }
            // Any other index is a wiring error.
            default: throw new AssertionError(index);
        }
    }

}
