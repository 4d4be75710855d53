/*
 * Application-wide injection graph, built once from Hilt's ApplicationContextModule. It owns
 * lazily created singletons for billing, consent, permissions, persistence, history, networking,
 * the calculator and the converter, and it injects the application and both home screen widgets.
 * Most singletons are DoubleCheck providers whose lambdas read other fields through self at get()
 * time, so dependencies come from the same cached instances; for example, the calculator and the
 * default currencies share one persistence controller. Twenty-seven more providers, provider0
 * through provider26, come from ConfigFormatter.wrapFlowAt in the constructor. It also builds a
 * retained AppComponent for each activity scope.
 */
package app.di;

import com.zenrolio.aicalc.CalcApplication;

import app.activity.ActivityHolder;
import app.activity.TutorialScreen;
import app.activity.UserInfoProvider;
import app.analytics3.EventLogger;
import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget;
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget;
import toast.ToastController;
import app.calc.state.PersistenceController;
import app.calc.state.PersistenceRepository;
import app.calc.state.ProtoPersistenceStore;
import app.calculator.CalculatorViewModel;
import app.calculator.CurrencyRatesRepository;
import app.calculator.DefaultCurrencyProvider;
import app.calculator.UpdateDateFormatter;
import app.calculator2.CalculatorViewModel2;
import app.format.MathInputFormatter;
import app.history.HistoryDataStore;
import app.history3.HistoryRepository;
import app.activity.CoroutineDispatchers;
import androidx.room.Room;
import com.zenrolio.aicalc.database.AppDatabase;
import app.consent.AdsConsentController;
import app.datastore.PersistenceDataStoreKt;
import app.datastore.RatesDataStoreKt;
import app.network.RetrofitFactory;
import app.rates2.LocalRatesSource;
import com.zenrolio.aicalc.api.openexchange.OpenExchangeApi;
import exchangerate.ExchangeRateRepository;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import android.app.Application;
import app.core.App;
import app.debug.ExpressTokenInterceptor;
import app.debug.IntegrityRandomApi;
import com.zenrolio.aicalc.api.integrity.IntegrityTokenInterceptor;
import com.zenrolio.aicalc.api.integrity.RetryInterceptor;
import prefs.LaunchCountStore;
import retrofit2.Retrofit;
import app.inapp.InAppController;
import app.promo.SubscriptionPromoPolicy;
import app.promo.UserInteractionHolder;
import app.promo.WidgetPromoPolicy;
import camerapermission.CameraPermissionManager;
import camerapermission.SharedPreferencesRequestCounter;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.data.SettingsController;
import app.inapp.PurchaseInAppController;
import app.promo.RatingConfigProvider;
import app.util2.ConfigFormatter;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import di.ComponentEntryPoint;

public final class ApplicationComponent extends SessionBindings implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, ComponentEntryPoint {

    /**
     * The provider lambdas read everything through this field when get() runs, which is after
     * construction has finished, so the providers assigned in the constructor are in place by
     * then.
     */
    public final ApplicationComponent self = this;
    /**
     * Source of the application Context for every lambda, through
     * ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    public final ApplicationContextModule module;
    /**
     * provider0 through provider26 are declared out of numeric order, but each one is assigned in
     * the constructor from ConfigFormatter.wrapFlowAt with the index in its name. As final fields
     * set in the constructor, they stay null until it runs, so the field-initializer lambdas only
     * reach them lazily.
     */
    public final Provider provider1;
    public final Provider provider0;
    public final Provider provider3;
    public final Provider provider2;
    public final Provider provider4;
    public final Provider provider7;
    public final Provider provider6;
    public final Provider provider9;
    public final Provider provider8;
    public final Provider provider10;
    public final Provider provider5;
    public final Provider provider12;
    public final Provider provider16;
    public final Provider provider17;
    public final Provider provider15;
    public final Provider provider14;
    public final Provider provider13;
    public final Provider provider11;
    public final Provider provider18;
    public final Provider provider19;
    public final Provider provider20;
    public final Provider provider21;
    public final Provider provider22;
    public final Provider provider23;
    public final Provider provider24;
    public final Provider provider25;
    public final Provider provider26;
    /**
     * DoubleCheck caches the first instance it builds, so every get() returns the same
     * PurchaseInAppController. MainActivity, the subscription promo and the settings and photo
     * solver navigators all share it.
     */
    public final Provider inAppControllerProvider = DoubleCheck.provider(PurchaseInAppController::new);
    /**
     * The application-wide ActivityHolder, shared by the permission and consent controllers; each
     * retained AppComponent caches a separate ActivityHolder of its own.
     */
    public final Provider activityHolderProvider = DoubleCheck.provider(ActivityHolder::new);
    /**
     * Two separate context lookups, one for the manager and one for its
     * SharedPreferencesRequestCounter; both resolve from the same module.
     */
    public final Provider permissionControllerProvider = DoubleCheck.provider(() -> new CameraPermissionManager(ApplicationContextModule_ProvideContextFactory.provideContext(self.module),
        new SharedPreferencesRequestCounter(ApplicationContextModule_ProvideContextFactory.provideContext(self.module)), (ActivityHolder) self.activityHolderProvider.get()));
    // One consent controller: the host's consent step and the settings' privacy options.
    public final Provider consentControllerProvider = DoubleCheck.provider(() -> new AdsConsentController(
        ApplicationContextModule_ProvideContextFactory.provideContext(self.module), (ActivityHolder) self.activityHolderProvider.get()));
    /**
     * An alias, not a second provider: the settings navigator's GdprConsentController cast and
     * MainActivity's ConsentController cast receive the same AdsConsentController.
     */
    public final Provider gdprConsentControllerProvider = consentControllerProvider;
    /**
     * The history repository casts this cached TutorialScreen to CoroutineDispatchers, while the
     * persistence store and the converter each build a new TutorialScreen() instead.
     */
    public final Provider dispatchersProvider = DoubleCheck.provider(TutorialScreen::new);
    public final Provider analyticsProvider = DoubleCheck.provider(EventLogger::new);
    /**
     * Caches whatever provider2 returns on its first call; injectCalcApplication reads provider2
     * directly instead of going through this provider.
     */
    public final Provider settingsControllerProvider = DoubleCheck.provider(() -> self.provider2.get());
    /**
     * The ProtoPersistenceStore is built over the DataStore returned for the application context.
     * The default currencies, the calculator and the converter all reuse this one repository.
     */
    public final Provider persistenceControllerProvider = DoubleCheck.provider(() -> new PersistenceRepository(
        new ProtoPersistenceStore(PersistenceDataStoreKt.getPersistenceDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(self.module)), new TutorialScreen())));
    /**
     * Its RatingConfigProvider is created once inside this singleton; the settings navigator casts
     * the result to InteractionConfigsHolder.
     */
    public final Provider ratingControllerProvider = DoubleCheck.provider(() -> new UserInteractionHolder(
        new RatingConfigProvider(ApplicationContextModule_ProvideContextFactory.provideContext(self.module))));
    /**
     * Each promo policy builds its own UserInfoProvider over the application context. Only the
     * subscription policy also takes the shared in-app controller.
     */
    public final Provider widgetsPromoControllerProvider = DoubleCheck.provider(() -> new WidgetPromoPolicy(
        ApplicationContextModule_ProvideContextFactory.provideContext(self.module), new UserInfoProvider(ApplicationContextModule_ProvideContextFactory.provideContext(self.module))));
    public final Provider subscriptionPromoControllerProvider = DoubleCheck.provider(() -> new SubscriptionPromoPolicy(
        ApplicationContextModule_ProvideContextFactory.provideContext(self.module), new UserInfoProvider(ApplicationContextModule_ProvideContextFactory.provideContext(self.module)),
        (InAppController) self.inAppControllerProvider.get()));
    /**
     * Built over the cached persistence controller, so the default currencies read and write the
     * same store as the calculator and the converter.
     */
    public final Provider defaultCurrenciesConfiguratorProvider = DoubleCheck.provider(() -> new DefaultCurrencyProvider(
        (PersistenceController) self.persistenceControllerProvider.get()));
    // The history database ("calculator.db") and its repository: a finished calculation is saved there.
    public final Provider appDatabaseProvider = DoubleCheck.provider(() -> Room.databaseBuilder(
        ApplicationContextModule_ProvideContextFactory.provideContext(self.module), AppDatabase.class, "calculator.db").build());
    /**
     * Takes its DAO from the single cached Room database, which is therefore created on the first
     * history access, and runs on the cached dispatchers.
     */
    public final Provider historyDataStoreProvider = DoubleCheck.provider(() -> new HistoryRepository(
        ((AppDatabase) self.appDatabaseProvider.get()).getHistoryDao(), (CoroutineDispatchers) self.dispatchersProvider.get()));
    // One calculator for the screens and the widgets, running in the app scope (provider 4).
    public final Provider calculatorControllerProvider = DoubleCheck.provider(() -> new CalculatorViewModel2(
        (PersistenceController) self.persistenceControllerProvider.get(), (HistoryDataStore) self.historyDataStoreProvider.get(),
        (SettingsController) self.settingsControllerProvider.get(), new MathInputFormatter(), (CoroutineScope) self.provider4.get()));
    // The app's one Retrofit on the backend's base URL (AppModule.provideRetrofit), on the client of
    // AppModule.provideHttpClient: logging, retry, express token, integrity token, all on the app's
    // one settings store. The integrity nonce's random comes through a plain client (provideRandomApi).
    public final Provider retrofitProvider = DoubleCheck.provider(() -> {
        // The cast fails with ClassCastException if the module's context is not an Application.
        Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(self.module);
        // Kept plain because the integrity nonce API's Retrofit uses this client as is.
        // newBuilder() below derives the main client from it, and in OkHttp a derived client
        // shares its connection pool and dispatcher.
        OkHttpClient httpClient = new OkHttpClient();
        LaunchCountStore environment = App.getServices();
        // This one instance serves twice: as an interceptor of its own and as a collaborator of
        // the IntegrityTokenInterceptor.
        ExpressTokenInterceptor expressTokenInterceptor = new ExpressTokenInterceptor(environment);
        // OkHttp runs application interceptors in the order they were added, so the logger sees
        // each request first, before the retry, express token and integrity token steps; the BASIC
        // level logs only the request and response lines.
        return RetrofitFactory.INSTANCE.createRetrofit(httpClient.newBuilder()
            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .addInterceptor(new RetryInterceptor(application, environment))
            .addInterceptor(expressTokenInterceptor)
            .addInterceptor(new IntegrityTokenInterceptor(environment, expressTokenInterceptor,
                RetrofitFactory.INSTANCE.createRetrofit(httpClient).create(IntegrityRandomApi.class), application))
            .build());
    });
    // One converter for the converter screen and its widget, in the app scope, on the stored rates
    // (rates.pb) and the rates API.
    public final Provider converterControllerProvider = DoubleCheck.provider(() -> new CalculatorViewModel(
        (CoroutineScope) self.provider4.get(), new TutorialScreen(), (SettingsController) self.settingsControllerProvider.get(),
        new CurrencyRatesRepository(
            new LocalRatesSource(ApplicationContextModule_ProvideContextFactory.provideContext(self.module),
                RatesDataStoreKt.getRatesProtoDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(self.module)), new TutorialScreen()),
            new ExchangeRateRepository(((Retrofit) self.retrofitProvider.get()).create(OpenExchangeApi.class), new TutorialScreen())),
        (PersistenceController) self.persistenceControllerProvider.get(), new UpdateDateFormatter(), new MathInputFormatter()));

    /**
     * Field initializers, including every DoubleCheck provider above, have already run when this
     * body starts. They only store lambdas, so nothing reads the numbered providers before they
     * are assigned here.
     */
    public ApplicationComponent(ApplicationContextModule module) {
        super();
        this.module = module;
        provider1 = ConfigFormatter.wrapFlowAt(this, 1);
        provider0 = ConfigFormatter.wrapFlowAt(this, 0);
        provider3 = ConfigFormatter.wrapFlowAt(this, 3);
        provider2 = ConfigFormatter.wrapFlowAt(this, 2);
        provider4 = ConfigFormatter.wrapFlowAt(this, 4);
        provider7 = ConfigFormatter.wrapFlowAt(this, 7);
        provider6 = ConfigFormatter.wrapFlowAt(this, 6);
        provider9 = ConfigFormatter.wrapFlowAt(this, 9);
        provider8 = ConfigFormatter.wrapFlowAt(this, 8);
        provider10 = ConfigFormatter.wrapFlowAt(this, 10);
        provider5 = ConfigFormatter.wrapFlowAt(this, 5);
        provider12 = ConfigFormatter.wrapFlowAt(this, 12);
        provider16 = ConfigFormatter.wrapFlowAt(this, 16);
        provider17 = ConfigFormatter.wrapFlowAt(this, 17);
        provider15 = ConfigFormatter.wrapFlowAt(this, 15);
        provider14 = ConfigFormatter.wrapFlowAt(this, 14);
        provider13 = ConfigFormatter.wrapFlowAt(this, 13);
        provider11 = ConfigFormatter.wrapFlowAt(this, 11);
        provider18 = ConfigFormatter.wrapFlowAt(this, 18);
        provider19 = ConfigFormatter.wrapFlowAt(this, 19);
        provider20 = ConfigFormatter.wrapFlowAt(this, 20);
        provider21 = ConfigFormatter.wrapFlowAt(this, 21);
        provider22 = ConfigFormatter.wrapFlowAt(this, 22);
        provider23 = ConfigFormatter.wrapFlowAt(this, 23);
        provider24 = ConfigFormatter.wrapFlowAt(this, 24);
        provider25 = ConfigFormatter.wrapFlowAt(this, 25);
        provider26 = ConfigFormatter.wrapFlowAt(this, 26);
    }

    /**
     * The settings come from provider 2; the rating config source is unscoped, so each
     * injection builds a new one.
     */
    @Override
    public final void injectCalcApplication(CalcApplication application) {
        // Reads provider2 directly, not the cached settingsControllerProvider.
        application.preferences = (SettingsController) provider2.get();
        application.userInteractionConfigsProvider = new RatingConfigProvider(ApplicationContextModule_ProvideContextFactory.provideContext(module));
    }

    /**
     * The calculator widget gets the screens' calculator, the analytics and a toast controller.
     */
    public final void injectCalculatorWidget(CalculatorAppWidget widget) {
        // This is the same cached calculator that calculatorController() returns; the toast
        // controller is new on every injection.
        widget.calculatorController = (CalculatorViewModel2) calculatorControllerProvider.get();
        widget.analytics = (EventLogger) analyticsProvider.get();
        widget.toastController = new ToastController(ApplicationContextModule_ProvideContextFactory.provideContext(module));
    }

    /**
     * Like the calculator widget, but with the converter and the app's coroutine scope.
     */
    public final void injectConverterWidget(ConverterAppWidget widget) {
        widget.converterController = (app.calculator.CalculatorViewModel) converterControllerProvider.get();
        widget.analytics = (EventLogger) analyticsProvider.get();
        widget.toastController = new ToastController(ApplicationContextModule_ProvideContextFactory.provideContext(module));
        // The same scope object as coroutineScope() returns, and the one the calculator and the
        // converter were built with.
        widget.coroutineScope = (CoroutineScope) provider4.get();
    }

    /** The widgets' startup (ComponentEntryPoint): the app scope, the calculator, the converter. */
    @Override
    public final CoroutineScope coroutineScope() {
        return (CoroutineScope) provider4.get();
    }

    @Override
    public final CalculatorViewModel2 calculatorController() {
        return (CalculatorViewModel2) calculatorControllerProvider.get();
    }

    @Override
    public final app.calculator.CalculatorViewModel calculatorViewModel() {
        // Despite the method's name, this returns the converter singleton, whose type is
        // app.calculator.CalculatorViewModel.
        return (app.calculator.CalculatorViewModel) converterControllerProvider.get();
    }

    /** Hilt's retained-component builder: one AppComponent per retained activity scope. */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is not stored; build() uses only this component.
                return this;
            }

            @Override
            public AppComponent build() {
                // Each build creates a separate AppComponent, with its own cached retained
                // lifecycle and its own ActivityHolder.
                return new AppComponent(self);
            }
        };
    }

    /** Hilt's fragment getContext() fix stays on: nothing binds the flag that disables it. */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
