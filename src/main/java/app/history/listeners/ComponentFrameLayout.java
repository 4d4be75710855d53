/*
 * Lets a FrameLayout act as a Hilt generated-component holder: generatedComponent lazily builds a
 * ViewComponentManager tied to this view, caches it in the component field, and returns that
 * manager's component on every later call.
 */
package app.history.listeners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract public class ComponentFrameLayout extends FrameLayout implements GeneratedComponentManager<Object>
{
    public ViewComponentManager component;
    public boolean injected;

    public ComponentFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final Object generatedComponent()
    {
        // Created on first access
        ViewComponentManager component = this.component;
        if (component == null) {
            // The false argument asks Hilt for a view component without fragment bindings.
            component = this.component = new ViewComponentManager(this, false);
        }
        return component.generatedComponent();
    }
}
