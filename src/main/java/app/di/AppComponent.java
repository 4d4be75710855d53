package app.di;

import android.content.Context;

import app.activity.ActivityHolder;
import app.provide.CachingProvider;
import app.provide.ObjectProvider;
import app.repository.ActivityRepository;
import app.runtime.NullChecks;

/**
 * Retained-scope graph created from the application graph.
 */
public final class AppComponent extends ScreenBindings {

    public final AppComponent self = this;
    public final ApplicationComponent applicationComponent;
    public final ObjectProvider primaryProvider;
    public final ObjectProvider secondaryProvider;

    public AppComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // Both are wrapped in CachingProvider, so each IndexedProvider target is built once per
        // AppComponent.
        primaryProvider = CachingProvider.of(new IndexedProvider(0));
        secondaryProvider = CachingProvider.of(new IndexedProvider(1));
    }

    /**
     * Builds a new repository per call, but all share the one cached ActivityHolder.
     */
    public final ActivityRepository createRepository() {
        Context context = applicationComponent.module.application;
        // Fails early if the module has no application context.
        NullChecks.checkProvided(context);
        return new ActivityRepository(context, (ActivityHolder) secondaryProvider.get());
    }

}
