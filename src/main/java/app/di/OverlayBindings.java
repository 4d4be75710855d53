/*
 * Abstract type joining ViewModelEntry.Source and ComponentManagerMarker, with no members of its
 * own.
 */
package app.di;

import app.base.ComponentManagerMarker;
import app.entry.ViewModelEntry;

public abstract class OverlayBindings implements ViewModelEntry.Source, ComponentManagerMarker {}
