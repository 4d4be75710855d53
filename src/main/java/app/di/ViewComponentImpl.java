/*
 * Hilt view component that carries only the application component, so a view injected through
 * HistoryViewInjector gets application-level bindings, whatever the view is.
 */
package app.di;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import historyview.HistoryViewInjector;

/**
 * Graph of a view of the activity (ViewComponentManager); HistoryView reads the app graph from it.
 */
public final class ViewComponentImpl implements ViewComponent, HistoryViewInjector {
    public final ApplicationComponent singletonComponent;

    public ViewComponentImpl(ApplicationComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    public static final class Builder implements ViewComponentBuilder {
        private final ApplicationComponent singletonComponent;

        public Builder(ApplicationComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ViewComponentBuilder view(View view) {
            // The view is dropped, so every view gets an equivalent component.
            return this;
        }

        @Override
        public ViewComponent build() {
            // Each build makes a new component; all of them share the one application component.
            return new ViewComponentImpl(singletonComponent);
        }
    }
}
