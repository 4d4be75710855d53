package app.history.listeners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.inject.LazyComponent;
import app.component.ComponentOwner;

abstract public class ComponentFrameLayout extends FrameLayout implements ComponentOwner
{
    public LazyComponent component;
    public boolean ready;

    public ComponentFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final Object getComponent()
    {
        // Created on first access
        LazyComponent component = this.component;
        // The field is read once into a local so the null check and the return use the same
        // instance; the owner is passed as this.
        if (component == null) {
            component = this.component = new LazyComponent(this, false);
        }
        return component.getComponent();
    }
}
