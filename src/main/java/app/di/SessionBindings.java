package app.di;

import app.activity.ActivityHolder;
import app.application.ApplicationInjector;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-wide surface, including both home-screen widget injectors.
 */
public abstract class SessionBindings implements ApplicationInjector, ActivityHolder.Marker,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {}
// Not in the tree yet: AppEntryPoint, CalculatorWidgetInjector, ConverterWidgetInjector,
// SingletonEntryPoint, SingletonAccess and ComponentManagerMarker, which it also implemented.
