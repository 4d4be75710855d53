/*
 * Per-fragment graph built from an activity's ActivityComponent. It exposes one navigator provider
 * per screen, each wrapping the owning activity's Simple Stack backstack and, for some screens,
 * application-wide singletons. The providers are plain lambdas and are not cached, so every get()
 * looks up the backstack through Navigator.getBackstack and builds a new navigator. View model
 * factories are delegated to the activity component.
 */
package app.di;

import app.home.IxvoNiaNavigator;
import com.zhuinden.simplestack.navigator.Navigator;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.inapp.InAppController;
import backstack.BackstackController;
import app.calculator.dispatch.BackstackHolder;
import javax.inject.Provider;
import navigation.CalculatorNavigator;
import navigation.simplestack.SimpleStackNavigator;
import settings.separators.BackstackNavigator;
import analytics.purchase.GdprConsentController;
import app.dependencies.AppDependencies;
import app.promo.InteractionConfigsHolder;

public final class ScreenComponent extends FeatureBindings {

    public final ActivityComponent activityComponent;
    public final ApplicationComponent applicationComponent;
    // Not in the build: factory0..12 (FactoryProvider kind 0), the routers of screens that are not
    // in the tree.
    // The tabs screen's navigator (InjectableFragment variant 0), on the activity's backstack.
    public final Provider tabsDependencyProvider;
    // The calculator screen's navigator (InjectableFragment variant 1), on the activity's backstack.
    public final Provider calculatorDependencyProvider;
    // The separators, widgets and widgets tutorial screens' navigators (HiltBaseFragment types 5, 7, 8).
    public final Provider separatorsNavigatorProvider;
    public final Provider widgetsNavigatorProvider;
    public final Provider widgetsTutorialNavigatorProvider;
    // The converter screen's and the currency list's navigators (HiltBaseFragment types 2 and 3).
    public final Provider converterNavigatorProvider;
    public final Provider currenciesNavigatorProvider;
    // The history screen's navigator (HiltBaseFragment type 6).
    public final Provider historyNavigatorProvider;
    // The settings screen's navigator (HiltBaseFragment type 4).
    public final Provider settingsNavigatorProvider;
    // The photo solver's camera screen and its promo (HiltBaseFragment types 9 and 0).
    public final Provider ixvoNiaNavigatorProvider;
    public final Provider ixvoNiaPromoNavigatorProvider;
    // The photo solver's solution screen (HiltBaseFragment type 1).
    public final Provider solutionNavigatorProvider;

    /**
     * The AppComponent argument is not kept; only the application and activity graphs are stored.
     */
    public ScreenComponent(ApplicationComponent applicationComponent, AppComponent appComponent, ActivityComponent activityComponent) {
        super();
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
        // The backstack is looked up on each get(), not at construction, so a navigator uses
        // whatever backstack the activity holds at that moment.
        tabsDependencyProvider = () -> new IxvoNiaNavigator(Navigator.getBackstack(activityComponent.activity));
        calculatorDependencyProvider = () -> new CalculatorNavigator(Navigator.getBackstack(activityComponent.activity));
        // The converter, currency list and history screens each get a separate
        // SimpleStackNavigator, built the same way.
        converterNavigatorProvider = () -> new SimpleStackNavigator(Navigator.getBackstack(activityComponent.activity));
        currenciesNavigatorProvider = () -> new SimpleStackNavigator(Navigator.getBackstack(activityComponent.activity));
        historyNavigatorProvider = () -> new SimpleStackNavigator(Navigator.getBackstack(activityComponent.activity));
        // Besides the backstack, the settings navigator gets the shared in-app controller, the
        // cached rating UserInteractionHolder as an InteractionConfigsHolder, and the consent
        // controller through the gdpr alias, which is the same instance MainActivity holds.
        settingsNavigatorProvider = () -> new AppDependencies(Navigator.getBackstack(activityComponent.activity), (InAppController) applicationComponent.inAppControllerProvider.get(),
            (InteractionConfigsHolder) applicationComponent.ratingControllerProvider.get(), (GdprConsentController) applicationComponent.gdprConsentControllerProvider.get());
        // Fully qualified because app.home.IxvoNiaNavigator is imported under the same simple name
        // for the tabs screen.
        ixvoNiaNavigatorProvider = () -> new backstack.IxvoNiaNavigator(Navigator.getBackstack(activityComponent.activity), (InAppController) applicationComponent.inAppControllerProvider.get());
        ixvoNiaPromoNavigatorProvider = () -> new BackstackController(Navigator.getBackstack(activityComponent.activity));
        solutionNavigatorProvider = () -> new BackstackHolder(Navigator.getBackstack(activityComponent.activity));
        // These three providers build separate BackstackNavigator objects over the activity's
        // backstack.
        separatorsNavigatorProvider = () -> new BackstackNavigator(Navigator.getBackstack(activityComponent.activity));
        widgetsNavigatorProvider = () -> new BackstackNavigator(Navigator.getBackstack(activityComponent.activity));
        widgetsTutorialNavigatorProvider = () -> new BackstackNavigator(Navigator.getBackstack(activityComponent.activity));
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments reuse the activity's factory factory, so they see the same set of view model
        // keys.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /** FragmentComponentBuilder: the fragment manager hands over the fragment, then builds. */
    public static final class Builder implements FragmentComponentBuilder {
        private final ApplicationComponent applicationComponent;
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;

        public Builder(ApplicationComponent applicationComponent, AppComponent appComponent, ActivityComponent activityComponent) {
            this.applicationComponent = applicationComponent;
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public Builder fragment(androidx.fragment.app.Fragment fragment) {
            // The fragment is ignored; the built component depends only on the activity's graphs.
            return this;
        }

        @Override
        public ScreenComponent build() {
            // Each build creates a new ScreenComponent, so each fragment gets its own set of
            // navigator providers.
            return new ScreenComponent(applicationComponent, appComponent, activityComponent);
        }
    }
}
