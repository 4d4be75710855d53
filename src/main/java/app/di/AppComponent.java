package app.di;

import android.app.Activity;

import app.activity.ActivityHolder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Retained-scope graph created from the application graph.
 */
public final class AppComponent extends ScreenBindings {

    public final AppComponent self = this;
    public final ApplicationComponent applicationComponent;
    public final Provider primaryProvider;
    public final Provider secondaryProvider;

    public AppComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // Both are wrapped in CachingProvider, so each IndexedProvider target is built once per
        // AppComponent.
        primaryProvider = DoubleCheck.provider(new IndexedProvider(0));
        secondaryProvider = DoubleCheck.provider(new IndexedProvider(1));
    }

    // ActivityRepository is not in the tree yet; the repository comes back with it.
    // /**
    //  * Builds a new repository per call, but all share the one cached ActivityHolder.
    //  */
    // public final ActivityRepository createRepository() {
    //     Context context = applicationComponent.module.application;
    //     // Fails early if the module has no application context.
    //     NullChecks.checkProvided(context);
    //     return new ActivityRepository(context, (ActivityHolder) secondaryProvider.get());
    // }

    /** Hilt's activity-component builder: one ActivityComponent per activity. */
    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponent(applicationComponent, self, activity);
            }
        };
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) primaryProvider.get();
    }

}
