package app.di;

import app.activity.ActivityHolder;
import app.base.ComponentManagerMarker;
import app.component.ComponentManager;
import app.component.LazyComponent;
import app.entry.ActivityEntryPoint;

import app.home.HomeInjector;

/**
 * Activity-scoped binding surface; ActivityComponent implements it.
 */
public abstract class BaseBindings
    implements ActivityHolder.Marker, HomeInjector, ActivityEntryPoint, ComponentManager.Holder,
        LazyComponent.ForActivity, ComponentManagerMarker {}
