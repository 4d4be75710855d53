/*
 * Abstract marker type that only adds ComponentManagerMarker; it declares no members.
 */
package app.di;

import app.base.ComponentManagerMarker;

public abstract class CoreBindings implements ComponentManagerMarker {}
