/*
 * Acts as a shared Hilt-aware base for ten screen fragments, picking the layout, the component
 * interface and the injected fields from the integer type passed to the constructor. On attach,
 * the base context is wrapped once through FragmentComponentManager. Then injectDependencies casts
 * this instance's component to ScreenComponent and fills the concrete subclass's lazyNavigator and
 * inAppController once per instance. getContext hands back that wrapper instead of the raw
 * context, and onGetLayoutInflater clones the inflater around a fresh wrapper so inflated views
 * can reach the component too. The component manager is created on demand under double-checked
 * locking on the volatile componentManager field and the lock object.
 */
package app.ixvonia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import app.base.BaseScreenFragment;
import app.settings.ConverterFragment;
import app.settings.CalculatorInjector;
import app.settings2.CurrenciesFragment;
import app.settings2.ConverterInjector;
import app.di.ScreenComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.history.HistoryFragment;
import app.history.ExplanationInjector;
import app.inapp.InAppController;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.editor.IxvoNiaFragment;
import app.editor.TutorialInjector;
import dagger.internal.DoubleCheck;
import settings.separators.SeparatorsFragment;
import settings.separators.FeedbackInjector;
import app.ui.settings.SettingsFragment;
import app.ui.settings.PrivacyInjector;
import app.calculator.dispatch.SolutionFragment;
import app.calculator.dispatch.AgreementInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import widgets.tutorial.WidgetsTutorialFragment;
import tutorial.WidgetsTutorialInjector;
import dagger.hilt.internal.Preconditions;
import app.tutorial.WidgetsFragment;
import widgets.WidgetsInjector;

/**
 * Implementing GeneratedComponentManager exposes generatedComponent, which injectDependencies uses
 * to reach this screen's component.
 */
public abstract class HiltBaseFragment extends BaseScreenFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked null checks in the component getters see a manager only once
     * another thread has fully published it; it is only ever written inside synchronized (lock).
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Single monitor guarding creation of componentManager; final so every thread locks the same
     * object.
     */
    public final Object lock = new Object();
    /**
     * Fixed at construction and switched on by every override below; 0 to 8 have their own
     * branches, and 9 or any other value falls to the default branch.
     */
    public final int fragmentType;

    /**
     * Set to true before any lookup or cast, so later calls to injectDependencies return at once,
     * whatever happened in the first call.
     */
    public boolean injected = false;

    /**
     * Wrapper around the fragment's base context, built on first need and then reused; getContext
     * returns it, and onAttach(Activity) compares its activity with the one attaching.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the Hilt flag at the same moment componentContext is built, so it can be true only
     * when a wrapper already exists; when true, getContext keeps returning that wrapper after the
     * base context is gone.
     */
    public boolean useFallbackContext;

    // The type selects the screen's layout and the injector used for it.
    public HiltBaseFragment(int fragmentType) {
        // The layout comes from the parameter, not the field, because the super call must come
        // first; e.g. type 3 gives fragment_currencies, 9 gives fragment_ixvonia, and 0 or any
        // value outside 1 to 9 gives fragment_ixvonia_promo.
        super(fragmentType == 1 ? R.layout.fragment_solution :
                fragmentType == 2 ? R.layout.fragment_converter :
                fragmentType == 3 ? R.layout.fragment_currencies :
                fragmentType == 4 ? R.layout.fragment_settings :
                fragmentType == 5 ? R.layout.fragment_separators :
                fragmentType == 6 ? R.layout.fragment_history :
                fragmentType == 7 ? R.layout.fragment_widgets :
                fragmentType == 8 ? R.layout.fragment_widgets_tutorial :
                fragmentType == 9 ? R.layout.fragment_ixvonia :
                        R.layout.fragment_ixvonia_promo);
        // Stored only after super(...) returns, as Java requires; nothing in this class reads it
        // before this point.
        this.fragmentType = fragmentType;

    }

    // Wraps the base context once so the screen's components can be reached from it.
    public void ensureSolutionContext() {
        // The null check makes repeat calls no-ops: ten getContext calls after attach build one
        // wrapper and read the flag once.
        if (componentContext == null) {
            // super.getContext() is used rather than this class's getContext, which itself calls
            // this method; going through the override would recurse while componentContext is
            // still null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by type 4. Like every ensure method here, it writes the same two fields under the same
     * null check, so whichever one runs first for an instance fixes both fields and the rest
     * return at once.
     */
    public void ensureSettingsContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by type 2 in getContext and in both onAttach overloads.
     */
    public void ensureConverterContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by type 5 in getContext and in both onAttach overloads.
     */
    public void ensureSeparatorsContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by type 7 in getContext and in both onAttach overloads.
     */
    public void ensureWidgetsContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by type 8 in getContext and in both onAttach overloads.
     */
    public void ensureWidgetsTutorialContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by type 3 in getContext and in both onAttach overloads.
     */
    public void ensureCurrenciesContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by type 6 in getContext and in both onAttach overloads.
     */
    public void ensureHistoryContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by type 9 and by every value outside 0 to 8, through the default branches.
     */
    public void ensureIxvoNiaContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used only by type 0.
     */
    public void ensureIxvoNiaPromoContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Final, so subclasses cannot bypass the wrapper; callers get a context through which the
     * screen's component can be reached instead of the plain host context.
     */
    @Override
    public final Context getContext() {
        // Every branch has the same shape. Detached with the flag false: super.getContext() is
        // null, so null is returned. Attached: the wrapper is built if needed and returned.
        // Detached with the flag true: the wrapper built earlier comes back, because the flag is
        // only ever set together with it.
        switch (this.fragmentType) {
            case 1:
                // This guard keeps a detached fragment from handing out its old wrapper unless the
                // flag read when the wrapper was built is true.
                if (super.getContext() == null && !useFallbackContext) {
                    return null;
                }
                ensureSolutionContext();
                return componentContext;
            case 2:
                if (super.getContext() == null && !useFallbackContext) {
                    return null;
                }
                ensureConverterContext();
                return componentContext;
            case 3:
                if (super.getContext() == null && !useFallbackContext) {
                    return null;
                }
                ensureCurrenciesContext();
                return componentContext;
            case 4:
                if (super.getContext() == null && !useFallbackContext) {
                    return null;
                }
                ensureSettingsContext();
                return componentContext;
            case 5:
                if (super.getContext() == null && !useFallbackContext) {
                    return null;
                }
                ensureSeparatorsContext();
                return componentContext;
            case 6:
                if (super.getContext() == null && !useFallbackContext) {
                    return null;
                }
                ensureHistoryContext();
                return componentContext;
            case 7:
                if (super.getContext() == null && !useFallbackContext) {
                    return null;
                }
                ensureWidgetsContext();
                return componentContext;
            case 8:
                if (super.getContext() == null && !useFallbackContext) {
                    return null;
                }
                ensureWidgetsTutorialContext();
                return componentContext;
            // Only type 0 reaches the promo method here; 9 and unexpected values share the default
            // branch below.
            case 0:
                if (super.getContext() == null && !useFallbackContext) {
                    return null;
                }
                ensureIxvoNiaPromoContext();
                return componentContext;
            default:
                if (super.getContext() == null && !useFallbackContext) {
                    return null;
                }
                ensureIxvoNiaContext();
                return componentContext;
        }
    }

    /**
     * Wraps the standard factory in Hilt's fragment factory so view models known to the component
     * can be built, with the standard factory passed in as the delegate.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called from both onAttach overloads after the context wrapper exists. Each branch casts this
     * to one concrete subclass, so a fragment whose class does not match its type throws
     * ClassCastException here.
     */
    public final void injectDependencies() {
        switch (fragmentType) {
            case 0:
                if (!injected) {
                    injected = true;
                    // The component is cast to the type's own injector interface and then to
                    // ScreenComponent, so the object must implement both; branches differ only in
                    // these types and in which navigator provider they read.
                    ScreenInjector fragmentComponent = (ScreenInjector) generatedComponent();
                    IxvoNiaPromoFragment fragment = (IxvoNiaPromoFragment) this;
                    ScreenComponent screenComponent = (ScreenComponent) fragmentComponent;
                    // DoubleCheck.lazy defers building the navigator until the first get() and
                    // then caches that one instance, so the provider is not touched during attach.
                    fragment.lazyNavigator = DoubleCheck.lazy(screenComponent.ixvoNiaPromoNavigatorProvider);
                    // The in-app controller, by contrast, is fetched from the application-level
                    // provider right away, during attach.
                    fragment.inAppController = (InAppController) screenComponent.applicationComponent.inAppControllerProvider.get();
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    AgreementInjector fragmentComponent = (AgreementInjector) generatedComponent();
                    SolutionFragment fragment = (SolutionFragment) this;
                    ScreenComponent screenComponent = (ScreenComponent) fragmentComponent;
                    // Same steps as type 0, reading solutionNavigatorProvider.
                    fragment.lazyNavigator = DoubleCheck.lazy(screenComponent.solutionNavigatorProvider);
                    fragment.inAppController = (InAppController) screenComponent.applicationComponent.inAppControllerProvider.get();
                }
                return;
            case 2:
                if (!injected) {
                    injected = true;
                    CalculatorInjector fragmentComponent = (CalculatorInjector) generatedComponent();
                    ConverterFragment fragment = (ConverterFragment) this;
                    ScreenComponent screenComponent = (ScreenComponent) fragmentComponent;
                    fragment.lazyNavigator = DoubleCheck.lazy(screenComponent.converterNavigatorProvider);
                    fragment.inAppController = (InAppController) screenComponent.applicationComponent.inAppControllerProvider.get();
                }
                return;
            case 3:
                if (!injected) {
                    injected = true;
                    ConverterInjector fragmentComponent = (ConverterInjector) generatedComponent();
                    CurrenciesFragment fragment = (CurrenciesFragment) this;
                    ScreenComponent screenComponent = (ScreenComponent) fragmentComponent;
                    fragment.lazyNavigator = DoubleCheck.lazy(screenComponent.currenciesNavigatorProvider);
                    fragment.inAppController = (InAppController) screenComponent.applicationComponent.inAppControllerProvider.get();
                }
                return;
            case 4:
                if (!injected) {
                    injected = true;
                    PrivacyInjector fragmentComponent = (PrivacyInjector) generatedComponent();
                    SettingsFragment fragment = (SettingsFragment) this;
                    ScreenComponent screenComponent = (ScreenComponent) fragmentComponent;
                    fragment.lazyNavigator = DoubleCheck.lazy(screenComponent.settingsNavigatorProvider);
                    fragment.inAppController = (InAppController) screenComponent.applicationComponent.inAppControllerProvider.get();
                }
                return;
            case 5:
                if (!injected) {
                    injected = true;
                    FeedbackInjector fragmentComponent = (FeedbackInjector) generatedComponent();
                    SeparatorsFragment fragment = (SeparatorsFragment) this;
                    ScreenComponent screenComponent = (ScreenComponent) fragmentComponent;
                    fragment.lazyNavigator = DoubleCheck.lazy(screenComponent.separatorsNavigatorProvider);
                    fragment.inAppController = (InAppController) screenComponent.applicationComponent.inAppControllerProvider.get();
                }
                return;
            case 6:
                if (!injected) {
                    injected = true;
                    ExplanationInjector fragmentComponent = (ExplanationInjector) generatedComponent();
                    HistoryFragment fragment = (HistoryFragment) this;
                    ScreenComponent screenComponent = (ScreenComponent) fragmentComponent;
                    fragment.lazyNavigator = DoubleCheck.lazy(screenComponent.historyNavigatorProvider);
                    fragment.inAppController = (InAppController) screenComponent.applicationComponent.inAppControllerProvider.get();
                }
                return;
            case 7:
                if (!injected) {
                    injected = true;
                    WidgetsInjector fragmentComponent = (WidgetsInjector) generatedComponent();
                    WidgetsFragment fragment = (WidgetsFragment) this;
                    ScreenComponent screenComponent = (ScreenComponent) fragmentComponent;
                    fragment.lazyNavigator = DoubleCheck.lazy(screenComponent.widgetsNavigatorProvider);
                    fragment.inAppController = (InAppController) screenComponent.applicationComponent.inAppControllerProvider.get();
                }
                return;
            case 8:
                if (!injected) {
                    injected = true;
                    WidgetsTutorialInjector fragmentComponent = (WidgetsTutorialInjector) generatedComponent();
                    WidgetsTutorialFragment fragment = (WidgetsTutorialFragment) this;
                    ScreenComponent screenComponent = (ScreenComponent) fragmentComponent;
                    fragment.lazyNavigator = DoubleCheck.lazy(screenComponent.widgetsTutorialNavigatorProvider);
                    fragment.inAppController = (InAppController) screenComponent.applicationComponent.inAppControllerProvider.get();
                }
                return;
            // Type 9 and every value outside 0 to 8 land here, so such a fragment must be an
            // IxvoNiaFragment or the cast two lines down throws.
            default:
                if (!injected) {
                    injected = true;
                    TutorialInjector fragmentComponent = (TutorialInjector) generatedComponent();
                    IxvoNiaFragment fragment = (IxvoNiaFragment) this;
                    ScreenComponent screenComponent = (ScreenComponent) fragmentComponent;
                    fragment.lazyNavigator = DoubleCheck.lazy(screenComponent.ixvoNiaNavigatorProvider);
                    fragment.inAppController = (InAppController) screenComponent.applicationComponent.inAppControllerProvider.get();
                }
                return;
        }
    }

    /**
     * Double-checked locking: the unlocked read skips the monitor once the manager exists, and the
     * second read inside the lock stops two racing threads from each creating one.
     */
    private Object getFragmentComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // The manager creates the component on its first call and returns that same object
        // afterwards, so repeated calls share one component.
        return componentManager.generatedComponent();
    }

    /**
     * Same steps as getFragmentComponent; reached only from type 4 in generatedComponent.
     */
    private Object getDialogComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * Same steps as getFragmentComponent; reached only from type 5.
     */
    private Object getServiceComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * Same steps as getFragmentComponent; reached only from type 6.
     */
    private Object getViewModelComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * Same steps as getFragmentComponent; reached only from type 7.
     */
    private Object getActivityComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * Same steps as getFragmentComponent; reached only from type 8.
     */
    private Object getWidgetComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        // Types 1, 2, 0 and the default branch do the double-checked creation inline, while 3 to 8
        // call the private getters. Every path ends at the same componentManager, so one instance
        // yields one component whatever its type.
        switch (this.fragmentType) {
            case 1:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            case 2:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            case 3:
                return getFragmentComponent();
            case 4:
                return getDialogComponent();
            case 5:
                return getServiceComponent();
            case 6:
                return getViewModelComponent();
            case 7:
                return getActivityComponent();
            case 8:
                return getWidgetComponent();
            case 0:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            default:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
        }
    }

    /**
     * Activity overload; only this overload checks that a repeat attach comes from the same
     * activity the existing wrapper points at.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (this.fragmentType) {
            case 1:
                super.onAttach(activity);
                // On the first attach componentContext is null and the check passes. Later,
                // findActivity on the wrapper must return the very activity now attaching, or an
                // IllegalStateException with this message is thrown, since the wrapper and the
                // injected fields belong to the first activity.
                Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                // The wrapper is built before injection, and both run after super.onAttach, so
                // super.getContext() already holds the host context.
                ensureSolutionContext();
                injectDependencies();
                return;
            case 2:
                super.onAttach(activity);
                Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureConverterContext();
                injectDependencies();
                return;
            case 3:
                super.onAttach(activity);
                Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                ensureCurrenciesContext();
                injectDependencies();
                return;
            case 4:
                super.onAttach(activity);
                Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureSettingsContext();
                injectDependencies();
                return;
            case 5:
                super.onAttach(activity);
                Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                ensureSeparatorsContext();
                injectDependencies();
                return;
            case 6:
                super.onAttach(activity);
                Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                ensureHistoryContext();
                injectDependencies();
                return;
            case 7:
                super.onAttach(activity);
                Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureWidgetsContext();
                injectDependencies();
                return;
            case 8:
                super.onAttach(activity);
                Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                ensureWidgetsTutorialContext();
                injectDependencies();
                return;
            case 0:
                super.onAttach(activity);
                Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                ensureIxvoNiaPromoContext();
                injectDependencies();
                return;
            default:
                super.onAttach(activity);
                Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                ensureIxvoNiaContext();
                injectDependencies();
                return;
        }
    }

    /**
     * No activity check here. Both the ensure methods and injectDependencies are guarded, so if
     * both overloads run for one attach, the second run changes nothing.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.fragmentType) {
            case 1:
                // super.onAttach comes first so the base context is set before the wrapper reads
                // it through super.getContext().
                super.onAttach(context);
                this.ensureSolutionContext();
                this.injectDependencies();
                break;
            case 2:
                super.onAttach(context);
                this.ensureConverterContext();
                this.injectDependencies();
                break;
            case 3:
                super.onAttach(context);
                this.ensureCurrenciesContext();
                this.injectDependencies();
                break;
            case 4:
                super.onAttach(context);
                this.ensureSettingsContext();
                this.injectDependencies();
                break;
            case 5:
                super.onAttach(context);
                this.ensureSeparatorsContext();
                this.injectDependencies();
                break;
            // The case order differs from the other switches, but each value still maps to its own
            // ensure method, so the order has no effect.
            case 0:
                super.onAttach(context);
                this.ensureIxvoNiaPromoContext();
                this.injectDependencies();
                break;
            case 6:
                super.onAttach(context);
                this.ensureHistoryContext();
                this.injectDependencies();
                break;
            case 7:
                super.onAttach(context);
                this.ensureWidgetsContext();
                this.injectDependencies();
                break;
            case 8:
                super.onAttach(context);
                this.ensureWidgetsTutorialContext();
                this.injectDependencies();
                break;
            default:
                super.onAttach(context);
                this.ensureIxvoNiaContext();
                this.injectDependencies();
                break;
        }
    }

    /**
     * Builds a new wrapper around the inflater's own context on each call instead of reusing
     * componentContext. The inflater is then cloned onto it, so views inflated for this fragment
     * carry the wrapper.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (this.fragmentType) {
            case 1:
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                // cloneInContext leaves the base inflater untouched and returns a copy bound to
                // the wrapper.
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            case 2:
                LayoutInflater inflater2 = super.onGetLayoutInflater(savedInstanceState);
                return inflater2.cloneInContext(FragmentComponentManager.createContextWrapper(inflater2, this));
            case 3:
                LayoutInflater inflater3 = super.onGetLayoutInflater(savedInstanceState);
                return inflater3.cloneInContext(FragmentComponentManager.createContextWrapper(inflater3, this));
            case 4:
                LayoutInflater inflater4 = super.onGetLayoutInflater(savedInstanceState);
                return inflater4.cloneInContext(FragmentComponentManager.createContextWrapper(inflater4, this));
            case 5:
                LayoutInflater inflater5 = super.onGetLayoutInflater(savedInstanceState);
                return inflater5.cloneInContext(FragmentComponentManager.createContextWrapper(inflater5, this));
            case 6:
                LayoutInflater inflater6 = super.onGetLayoutInflater(savedInstanceState);
                return inflater6.cloneInContext(FragmentComponentManager.createContextWrapper(inflater6, this));
            case 7:
                LayoutInflater inflater7 = super.onGetLayoutInflater(savedInstanceState);
                return inflater7.cloneInContext(FragmentComponentManager.createContextWrapper(inflater7, this));
            case 8:
                LayoutInflater inflater8 = super.onGetLayoutInflater(savedInstanceState);
                return inflater8.cloneInContext(FragmentComponentManager.createContextWrapper(inflater8, this));
            case 0:
                LayoutInflater inflater9 = super.onGetLayoutInflater(savedInstanceState);
                return inflater9.cloneInContext(FragmentComponentManager.createContextWrapper(inflater9, this));
            // Type 9 and any other value take this branch, which does the same two steps as the
            // rest.
            default:
                LayoutInflater inflater10 = super.onGetLayoutInflater(savedInstanceState);
                return inflater10.cloneInContext(FragmentComponentManager.createContextWrapper(inflater10, this));
        }
    }
}
