/*
 * Abstract base of ActivityComponent that gathers the Hilt activity-level interfaces it
 * implements: view model factories and the fragment and view component builders, plus
 * ActivityHolder.Marker and HomeInjector. It declares no members of its own.
 */
package app.di;

import app.activity.ActivityHolder;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.home.HomeInjector;

public abstract class BaseBindings
    implements ActivityHolder.Marker, HomeInjector, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent,
        ViewComponentManager.ViewComponentBuilderEntryPoint {}
