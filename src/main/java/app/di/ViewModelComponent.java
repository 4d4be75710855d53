/*
 * Creates the app's Hilt view models. getHiltViewModelMap gives HiltViewModelFactory one provider
 * per view model class, keyed by the class's fully qualified name, and each provider calls that
 * view model's constructor with this component's SavedStateHandle and its dependencies. Most
 * dependencies come from the application component's providers and are cast from their raw type.
 * Small helpers such as SoundEffectsController, ClipboardController and MathInputFormatter are
 * constructed anew for each view model. The Builder receives the handle before build, so a
 * component and every view model it makes are tied to that one SavedStateHandle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.activity.CoroutineDispatchers;
import app.analytics3.AnalyticsEvent;
import app.calc.state.PersistenceController;
import app.calculator.DefaultCurrenciesConfigurator;
import app.calculator2.CalculatorViewModel2;
import app.data.SettingsController;
import app.calculator.dispatch.SolutionViewModel;
import app.editor.IxvoNiaViewModel;
import app.editor.internal.CameraStateFormatter;
import app.equation.ui.EquationViewModel;
import app.activity.AppContextProvider;
import app.activity.UserInfoProvider;
import app.history.HistoryDataStore;
import app.history.HistoryViewModel;
import app.history2.HistoryDependencies;
import app.prireren.client.PrireRenClient;
import app.ui.settings.SettingsViewModel;
import analytics.purchase.GdprConsentController;
import app.prireren.PrireRenApi;
import app.wolfram.WolframApi;
import metrics.ScreenMetricsProvider;
import retrofit2.Retrofit;
import app.format.MathInputFormatter;
import app.home.HomeViewModel;
import app.inapp.InAppController;
import app.main.MainViewModel;
import app.ixvonia.ui.StartupViewModel;
import app.settings2.CurrencyListViewModel;
import app.currency.ui.CurrencyNameResolver;
import app.promo.InteractionConfigsHolder;
import app.promo.PromoPolicy;
import app.promo.WidgetPromoContract;
import app.settings.ConverterViewModel;
import app.tutorial.WidgetsViewModel;
import calculator.ui.CalculatorViewModel;
import settings.separators.SeparatorsViewModel;
import widgets.tutorial.WidgetTutorialViewModel;
import camerapermission.PermissionController;
import device.ClipboardController;
import device.HapticEffectsController;
import device.SoundEffectsController;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Per-view-model graph (Hilt's ViewModelC): built by ActivityComponent's factory for each
 * @HiltViewModel, with the view model's SavedStateHandle. Its map is keyed by class name like
 * ActivityComponent's key set; only the view models of the build have a provider.
 */
public final class ViewModelComponent implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.internal.GeneratedComponent {

    /**
     * The source of almost every provider, and of the ApplicationContextModule behind the context
     * and the application.
     */
    public final ApplicationComponent applicationComponent;
    public final AppComponent appComponent;
    /**
     * Every constructor below receives this same handle, so the view model built from this
     * component reads and writes its saved state through it.
     */
    public final SavedStateHandle handle;

    public ViewModelComponent(ApplicationComponent applicationComponent, AppComponent appComponent, SavedStateHandle handle) {
        this.applicationComponent = applicationComponent;
        this.appComponent = appComponent;
        this.handle = handle;
    }

    /**
     * Builds new provider lambdas on each call. Nothing is constructed until a provider's get is
     * called, so only the requested view model and its dependencies are created.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Each get() result is cast to the parameter type, so rebinding a provider to an unrelated
        // type fails only when this view model is created, with a ClassCastException.
        // HomeViewModel also takes the application context first and uses ratingControllerProvider
        // as an InteractionConfigsHolder and subscriptionPromoControllerProvider as a PromoPolicy.
        Provider<ViewModel> home = () -> new HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module), handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            (InteractionConfigsHolder) applicationComponent.ratingControllerProvider.get(),
            (WidgetPromoContract) applicationComponent.widgetsPromoControllerProvider.get(),
            (InAppController) applicationComponent.inAppControllerProvider.get(),
            (DefaultCurrenciesConfigurator) applicationComponent.defaultCurrenciesConfiguratorProvider.get(),
            (PromoPolicy) applicationComponent.subscriptionPromoControllerProvider.get());
        // The sound, haptic and clipboard controllers are new for each view model and built on the
        // application context. The calculator logic comes from calculatorControllerProvider as
        // CalculatorViewModel2, the same provider HistoryViewModel uses.
        Provider<ViewModel> calculator = () -> new CalculatorViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            new SoundEffectsController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module)),
            new HapticEffectsController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module)),
            (CalculatorViewModel2) applicationComponent.calculatorControllerProvider.get(),
            new ClipboardController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module)),
            new MathInputFormatter());
        // Has the same shape as the calculator, but its logic comes from
        // converterControllerProvider cast to app.calculator.CalculatorViewModel, which is a
        // different class from calculator.ui.CalculatorViewModel above. A new ToastController
        // takes the place of the clipboard and the formatter.
        Provider<ViewModel> converter = () -> new ConverterViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            new SoundEffectsController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module)),
            new HapticEffectsController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module)),
            (app.calculator.CalculatorViewModel) applicationComponent.converterControllerProvider.get(),
            new toast.ToastController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module)));
        // MainViewModel takes the five arguments every view model here shares (handle,
        // dispatchers, analytics, settings and persistence) plus the permission controller.
        // StartupViewModel below takes the same set.
        Provider<ViewModel> main = () -> new MainViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            (PermissionController) applicationComponent.permissionControllerProvider.get());
        // Takes the Application from provideApplication rather than a Context, and a new
        // CameraStateFormatter.
        Provider<ViewModel> ixvoNia = () -> new IxvoNiaViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.module), handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            new CameraStateFormatter(),
            (InAppController) applicationComponent.inAppControllerProvider.get());
        // The recognition server's APIs on the app's Retrofit.
        Provider<ViewModel> equation = () -> new EquationViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            new ScreenMetricsProvider(),
            ((Retrofit) applicationComponent.retrofitProvider.get()).create(PrireRenApi.class),
            ((Retrofit) applicationComponent.retrofitProvider.get()).create(WolframApi.class));
        // The equation view model above makes each API interface with Retrofit.create, with one
        // retrofitProvider.get per interface, and gets a new ScreenMetricsProvider.
        // SolutionViewModel takes only the five shared arguments.
        Provider<ViewModel> solution = () -> new SolutionViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get());
        // WidgetsViewModel and WidgetTutorialViewModel below have identical argument lists; only
        // the class differs.
        Provider<ViewModel> widgets = () -> new WidgetsViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get());
        Provider<ViewModel> widgetTutorial = () -> new WidgetTutorialViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get());
        // Gets its own MathInputFormatter, the class that rewrites ',' and '.' into the chosen
        // grouping and decimal symbols.
        Provider<ViewModel> separators = () -> new SeparatorsViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            new MathInputFormatter());
        // Adds the in-app and GDPR consent controllers, and a UserInfoProvider built on the
        // application context.
        Provider<ViewModel> settings = () -> new SettingsViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            (InAppController) applicationComponent.inAppControllerProvider.get(),
            (GdprConsentController) applicationComponent.gdprConsentControllerProvider.get(),
            new UserInfoProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module)));
        // Same argument set as MainViewModel.
        Provider<ViewModel> startup = () -> new StartupViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            (PermissionController) applicationComponent.permissionControllerProvider.get());
        // Its CurrencyNameResolver is built per view model on the application context.
        Provider<ViewModel> currencyList = () -> new CurrencyListViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            new CurrencyNameResolver(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module)));
        // Needs the most: the calculator controller from the same provider as the calculator, the
        // history store, and a HistoryDependencies, PrireRenClient and ClipboardController built
        // for this view model on the application context.
        Provider<ViewModel> history = () -> new HistoryViewModel(handle,
            (CoroutineDispatchers) applicationComponent.dispatchersProvider.get(),
            (AnalyticsEvent) applicationComponent.analyticsProvider.get(),
            (SettingsController) applicationComponent.settingsControllerProvider.get(),
            (PersistenceController) applicationComponent.persistenceControllerProvider.get(),
            (CalculatorViewModel2) applicationComponent.calculatorControllerProvider.get(),
            (HistoryDataStore) applicationComponent.historyDataStoreProvider.get(),
            new HistoryDependencies(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module), new MathInputFormatter(), new AppContextProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module))),
            new PrireRenClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module)),
            new ClipboardController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module)));
        // LazyClassKeyMap looks providers up by class name, so each string must equal the view
        // model's fully qualified name exactly. A typo or a moved class leaves that view model
        // without a provider, and creating it fails. ImmutableMap's build throws on a duplicate
        // key, and 14 is only a sizing hint that matches the entries.
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(14)
            .put("app.home.HomeViewModel", home)
            .put("calculator.ui.CalculatorViewModel", calculator)
            .put("app.main.MainViewModel", main)
            .put("app.settings.ConverterViewModel", converter)
            .put("app.editor.IxvoNiaViewModel", ixvoNia)
            .put("app.equation.ui.EquationViewModel", equation)
            .put("app.calculator.dispatch.SolutionViewModel", solution)
            .put("app.tutorial.WidgetsViewModel", widgets)
            .put("widgets.tutorial.WidgetTutorialViewModel", widgetTutorial)
            .put("settings.separators.SeparatorsViewModel", separators)
            .put("app.ui.settings.SettingsViewModel", settings)
            .put("app.history.HistoryViewModel", history)
            .put("app.ixvonia.ui.StartupViewModel", startup)
            .put("app.settings2.CurrencyListViewModel", currencyList)
            .build());
    }

    /**
     * Assisted view models would be looked up here; none exist, so the map is empty.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /** ViewModelComponentBuilder: the factory hands over the handle and lifecycle, then builds. */
    public static final class Builder implements ViewModelComponentBuilder {
        private final ApplicationComponent applicationComponent;
        private final AppComponent appComponent;
        /**
         * Not final. It is set by savedStateHandle, so if build runs first, every view model of
         * that component gets a null handle.
         */
        private SavedStateHandle handle;

        public Builder(ApplicationComponent applicationComponent, AppComponent appComponent) {
            this.applicationComponent = applicationComponent;
            this.appComponent = appComponent;
        }

        @Override
        public Builder savedStateHandle(SavedStateHandle handle) {
            // The factory calls this before build; a second call replaces the handle.
            this.handle = handle;
            return this;
        }

        @Override
        public Builder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // The lifecycle is not kept, so no clear callbacks are registered through it.
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Each build makes a new component that shares the application and app components.
            return new ViewModelComponent(applicationComponent, appComponent, handle);
        }
    }
}
