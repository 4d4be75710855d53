/*
 * Maps an index to one of two retained-scope objects: 0 gives Hilt's ActivityRetainedLifecycle and
 * 1 gives a new ActivityHolder, while any other index throws AssertionError on get(). It builds a
 * fresh object on each call, so a caller that wants one instance wraps it in DoubleCheck.
 */
package app.di;

import app.activity.ActivityHolder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import javax.inject.Provider;

public final class IndexedProvider implements Provider {

    public final int index;

    public IndexedProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
            case 1: {
                return new ActivityHolder();
            }
            default: throw new AssertionError(index);
        }
    }

}
