/*
 * Base fragment that injects its own dependencies through Hilt's FragmentComponentManager. The
 * variant selects both the layout and the injection path: 0 gives the tabs layout and TabsFragment
 * fields, while 1 gives the calculator layout and CalculatorFragment fields. Both onAttach
 * overloads build a component-backed context wrapper once and then inject a lazy navigator and an
 * in-app controller once. getContext and the layout inflater hand out that wrapper, and
 * generatedComponent creates the manager on first use.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseScreenFragment;
import app.di.ScreenComponent;
import app.inapp.InAppController;
import calculator.ui.CalculatorFragment;
import calculator.ui.CalculatorFragmentInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

public abstract class InjectableFragment extends BaseScreenFragment implements GeneratedComponentManager<Object> {
    public final Object lock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager;
     * creation runs under the lock at most once.
     */
    public volatile FragmentComponentManager componentCache;
    /**
     * Built once from the first base context and kept afterward; getContext returns it.
     */
    public ContextWrapper componentManager;
    /**
     * Makes injectMembers a one-time step even though either onAttach overload may run.
     */
    public boolean injected = false;
    public boolean contextDisabled;
    // Selects the layout and which screen (tabs or calculator) gets injected
    public final int variant;

    public InjectableFragment(int variant) {
        super(variant == 1 ? R.layout.fragment_calculator : R.layout.fragment_tabs);
        this.variant = variant;
    }

    @Override
    public final Object generatedComponent() {
        if (componentCache == null) {
            synchronized (lock) {
                if (componentCache == null) {
                    componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless contextDisabled was set, in which case the
        // existing wrapper is still handed out.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        if (variant == 0) {
            ensureComponentManager();
        } else {
            ensureCalculatorComponentManager();
        }
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper context so views inflated for this fragment see its
        // component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    public void ensureComponentManager() {
        // Later calls keep the first wrapper and flag even if the base context changes.
        if (componentManager == null) {
            componentManager =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureCalculatorComponentManager() {
        if (componentManager == null) {
            componentManager =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (variant == 0) {
            ensureComponentManager();
        } else {
            ensureCalculatorComponentManager();
        }
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity, so
        // the fragment cannot be reattached to another activity.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        if (variant == 0) {
            ensureComponentManager();
        } else {
            ensureCalculatorComponentManager();
        }
        injectMembers();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectMembers() {
        if (variant == 0) {
            if (!injected) {
                injected = true;
                // The generated component must implement both ComponentMarker and ScreenComponent,
                // and this must be a TabsFragment, or the casts throw ClassCastException.
                ComponentMarker injector = (ComponentMarker) generatedComponent();
                BaseScreenFragment fragment = (TabsFragment) this;
                ScreenComponent component = (ScreenComponent) injector;
                // DoubleCheck.lazy defers creating the navigator until the first get and then
                // reuses it.
                fragment.lazyNavigator = DoubleCheck.lazy(component.tabsDependencyProvider);
                fragment.inAppController =
                        (InAppController) component.applicationComponent.inAppControllerProvider.get();
            }
        } else {
            if (!injected) {
                injected = true;
                // Same steps as above, but the component must be a CalculatorFragmentInjector and
                // this must be a CalculatorFragment.
                CalculatorFragmentInjector injector = (CalculatorFragmentInjector) generatedComponent();
                BaseScreenFragment fragment = (CalculatorFragment) this;
                ScreenComponent component = (ScreenComponent) injector;
                fragment.lazyNavigator = DoubleCheck.lazy(component.calculatorDependencyProvider);
                fragment.inAppController =
                        (InAppController) component.applicationComponent.inAppControllerProvider.get();
            }
        }
    }
}
