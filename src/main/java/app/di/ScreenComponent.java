package app.di;

import app.inapp.InAppController;
import app.ixvonia.ui.AppModule;
import backstack.BackstackController;
import backstack.IxvoNiaNavigator;
import app.calculator.dispatch.BackstackHolder;
import javax.inject.Provider;
import navigation.CalculatorNavigator;
import navigation.simplestack.SimpleStackNavigator;

/**
 * Fragment-scoped graph holding one router factory per id.
 */
public final class ScreenComponent extends FeatureBindings {

    public final ActivityComponent activityComponent;
    public final ApplicationComponent applicationComponent;
    public final FactoryProvider factory0;
    public final FactoryProvider factory1;
    public final FactoryProvider factory2;
    public final FactoryProvider factory3;
    public final FactoryProvider factory4;
    public final FactoryProvider factory5;
    public final FactoryProvider factory6;
    public final FactoryProvider factory7;
    public final FactoryProvider factory8;
    public final FactoryProvider factory9;
    public final FactoryProvider factory10;
    public final FactoryProvider factory11;
    public final FactoryProvider factory12;
    // The calculator screen's navigator (InjectableFragment variant 1), on the activity's backstack.
    public final Provider calculatorDependencyProvider;
    // The converter screen's and the currency list's navigators (HiltBaseFragment types 2 and 3).
    public final Provider converterNavigatorProvider;
    public final Provider currenciesNavigatorProvider;
    // The photo solver's camera screen and its promo (HiltBaseFragment types 9 and 0).
    public final Provider ixvoNiaNavigatorProvider;
    public final Provider ixvoNiaPromoNavigatorProvider;
    // The photo solver's solution screen (HiltBaseFragment type 1).
    public final Provider solutionNavigatorProvider;

    /**
     * Each factory uses kind 0 (routers) with its index as the factoryId; ids must stay 0..12 to
     * match the cases in FactoryProvider, and the activity component is the owner it casts back.
     */
    public ScreenComponent(ApplicationComponent applicationComponent, AppComponent appComponent, ActivityComponent activityComponent) {
        super();
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
        factory0 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 0, 0);
        factory1 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 1, 0);
        factory2 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 2, 0);
        factory3 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 3, 0);
        factory4 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 4, 0);
        factory5 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 5, 0);
        factory6 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 6, 0);
        factory7 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 7, 0);
        factory8 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 8, 0);
        factory9 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 9, 0);
        factory10 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 10, 0);
        factory11 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 11, 0);
        factory12 = new FactoryProvider(applicationComponent, appComponent, activityComponent, 12, 0);
        calculatorDependencyProvider = () -> new CalculatorNavigator(AppModule.provideNavigatorBackstack(activityComponent.activity));
        converterNavigatorProvider = () -> new SimpleStackNavigator(AppModule.provideNavigatorBackstack(activityComponent.activity));
        currenciesNavigatorProvider = () -> new SimpleStackNavigator(AppModule.provideNavigatorBackstack(activityComponent.activity));
        ixvoNiaNavigatorProvider = () -> new IxvoNiaNavigator(AppModule.provideNavigatorBackstack(activityComponent.activity), (InAppController) applicationComponent.inAppControllerProvider.get());
        ixvoNiaPromoNavigatorProvider = () -> new BackstackController(AppModule.provideNavigatorBackstack(activityComponent.activity));
        solutionNavigatorProvider = () -> new BackstackHolder(AppModule.provideNavigatorBackstack(activityComponent.activity));
    }
}
