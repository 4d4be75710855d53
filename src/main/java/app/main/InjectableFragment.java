package app.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.v1;

import app.base.BaseScreenFragment;
import app.di.ScreenComponent;
import app.inapp.InAppController;
import calculator.ui.CalculatorFragment;
import calculator.ui.CalculatorFragmentInjector;
import lj.d0_2;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

/**
 * Base fragment whose variant picks both the layout and which screen's dependencies get injected;
 * variant 1 is the calculator, any other value the tabs layout.
 */
public abstract class InjectableFragment extends BaseScreenFragment implements dg.c_2 {
    public final Object lock = new Object();
    public volatile bg.j_2 componentCache;
    public bg.l_2 componentManager;
    public boolean injected = false;
    public boolean contextDisabled;
    // Selects the layout and which screen (tabs or calculator) gets injected
    public final int variant;

    public InjectableFragment(int variant) {
        super(variant == 1 ? R.layout.fragment_calculator : R.layout.fragment_tabs);
        this.variant = variant;
    }

    @Override
    public final Object c() {
        // Double-checked creation: the volatile field plus the lock make sure only one cache
        // object is ever built, even across threads.
        if (componentCache == null) {
            synchronized (lock) {
                if (componentCache == null) {
                    componentCache = new bg.j_2(this);
                }
            }
        }
        return componentCache.c();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless contextDisabled was set by the manager check.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        if (variant == 0) {
            ensureComponentManager();
        } else {
            ensureCalculatorComponentManager();
        }
        // Hands out the wrapping component manager, not the raw host context.
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters get a context wrapped with this fragment so views inflated here resolve
        // against it.
        return baseInflater.cloneInContext(new bg.l_2(baseInflater, this));
    }

    /**
     * Built once; later calls keep the first manager, so the host context is not rebound after
     * attach.
     */
    public void ensureComponentManager() {
        if (componentManager == null) {
            componentManager =
                    new bg.l_2(super.getContext(), this);
            contextDisabled = r9.c_2.s(super.getContext());
        }
    }

    public void ensureCalculatorComponentManager() {
        if (componentManager == null) {
            componentManager =
                    new bg.l_2(super.getContext(), this);
            contextDisabled = r9.c_2.s(super.getContext());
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
        // Runs after the manager exists, because injection reads c() and then casts the result.
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is allowed only to the same activity the existing manager wraps; a
        // different one fails this check.
        p2.a_2.p(
                componentManager == null
                        || bg.j_2.b(componentManager) == activity,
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
    public final v1 getDefaultViewModelProviderFactory() {
        return d0_2.y(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectMembers() {
        if (variant == 0) {
            // The injected flag makes injection run once even though both onAttach overloads call
            // it.
            if (!injected) {
                injected = true;
                ComponentMarker injector = (ComponentMarker) c();
                // This cast only holds when variant 0 is used by a TabsFragment; other subclasses
                // throw ClassCastException here.
                BaseScreenFragment fragment = (TabsFragment) this;
                ScreenComponent component = (ScreenComponent) injector;
                fragment.lazyDependency = eg.a_2.a(component.tabsDependencyProvider);
                fragment.inAppController =
                        (InAppController) component.appComponent.inAppControllerProvider.get();
            }
        } else {
            if (!injected) {
                injected = true;
                CalculatorFragmentInjector injector = (CalculatorFragmentInjector) c();
                // Likewise, the non-zero variant has to be a CalculatorFragment.
                BaseScreenFragment fragment = (CalculatorFragment) this;
                ScreenComponent component = (ScreenComponent) injector;
                fragment.lazyDependency = eg.a_2.a(component.calculatorDependencyProvider);
                fragment.inAppController =
                        (InAppController) component.appComponent.inAppControllerProvider.get();
            }
        }
    }
}
