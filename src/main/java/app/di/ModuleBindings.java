/*
 * Abstract base combining ServiceInjector with ComponentManagerMarker; it declares no members.
 */
package app.di;

import app.base.ComponentManagerMarker;
import app.service.ServiceInjector;

public abstract class ModuleBindings implements ServiceInjector, ComponentManagerMarker {}
