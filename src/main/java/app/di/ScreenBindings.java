package app.di;

import app.base.ComponentManagerMarker;
import app.component.RetainedAccess;
import app.component.RetainedLifecycle;
import app.retained.RetainedEntryPoint;

/**
 * Retained-scope binding surface, implemented by AppComponent.
 */
public abstract class ScreenBindings implements RetainedEntryPoint, RetainedLifecycle.Access, RetainedAccess, ComponentManagerMarker {}
