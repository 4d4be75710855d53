package app.di

// import app.banner.BannerController
// import app.banner.CurrencyFormatter
import app.activity.TutorialScreen as AppDispatchers
// import app.core.ConnectivityHelper
// import app.core.LocaleHelper
// import app.currency.CurrencyCatalog
// import app.currency.CurrencyLookup
// import app.currency.DefaultCurrencyNormalizer
import app.data.DataStoreRepository as PreferencesController
import app.data.SettingsRepository
import app.datastore.settingsDataStore
// import app.datastore.stateDataStore
// import app.input.InputStyleHelper
// import app.interceptor.RequestInterceptor
// import app.ixvonia.ui.AppModule
// import app.network.HttpClientFactory
// import app.platform.PlatformDefaults
// import app.platform.PlatformInfo
// import app.platform.PlatformMonitor
// import app.platform.PlatformResources
// import app.rates.CurrencyRatesController
// import app.rates.NetworkAvailability
// import app.rates.RatesRepository
// import app.remote.RatesRemoteDataSource
// import app.repository.InputRepository
// import app.state.DataStoreStateStore
// import app.state.DefaultStateRepository
// import app.storage.StorageManager
// import app.tracking.EventFormatter
// import app.tracking.EventTracker
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Suppress("UNCHECKED_CAST")
class SwitchingProvider<T : Any>(
    val component: ApplicationComponent,
    val id: Int
) : Provider<T> {
    /**
     * Every case that calls a constructor directly returns a new object on each get(). Reuse
     * depends only on the component's providers.
     */
    override fun get(): T {
        val component = component
        when (id) {
            // Only the settings (2, 3) and the app scope (4) are in the build; the other cases
            // build classes that are not in the tree yet and come back with them.
//             0 -> {
//                 val normalizer = component.currencyNormalizerProvider.get()
//                 val context = component.applicationContextModule.provideContext()
//                 // checkNotNullFromProvides throws NullPointerException when the module returns
//                 // null, so a missing context fails here instead of inside a constructor.
//                 Preconditions.checkNotNullFromProvides(context)
//                 val currencyFormatter = CurrencyFormatter(context)
//                 return BannerController(normalizer, currencyFormatter) as T
//             }
//             1 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 return DefaultCurrencyNormalizer(context) as T
//             }
            2 -> {
                val config = component.provider3.get() as PreferencesController
                return SettingsRepository(config) as T
            }
            3 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.module)
                Preconditions.checkNotNullFromProvides(context)
                // The DataStore taken from the context is checked the same way before use.
                val holder = context.settingsDataStore
                Preconditions.checkNotNullFromProvides(holder)
                // A new AppDispatchers is created per call, not shared through a provider.
                val dispatchers = AppDispatchers()
                return PreferencesController(holder, dispatchers) as T
            }
            4 -> {
                val dispatchers = AppDispatchers()
                // With SupervisorJob, one failed child does not cancel its siblings.
                // Main.immediate skips redispatch when the caller is already on the main thread.
                return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) as T
            }
//             5 -> {
//                 val stateRepository = component.stateRepositoryProvider.get()
//                 val inputDataSource = component.inputDataSourceProvider.get()
//                 val dispatchers = AppDispatchers()
//                 // Built here rather than obtained from a provider, so each InputStyleHelper gets
//                 // its own InputRepository.
//                 val inputRepository = InputRepository(inputDataSource, dispatchers)
//                 val settingsController = component.settingsControllerProvider.get()
//                 val tracker = component.eventTrackerProvider.get()
//                 val scope = component.coroutineScopeProvider.get()
//                 return InputStyleHelper(
//                     stateRepository,
//                     inputRepository,
//                     settingsController,
//                     tracker,
//                     scope
//                 ) as T
//             }
//             6 -> {
//                 val store = component.stateStoreProvider.get()
//                 return DefaultStateRepository(store) as T
//             }
//             7 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 val holder = context.stateDataStore
//                 Preconditions.checkNotNullFromProvides(holder)
//                 val dispatchers = AppDispatchers()
//                 return DataStoreStateStore(holder, dispatchers) as T
//             }
//             8 -> {
//                 return AppModule.provideDao(component.appDatabaseProvider.get()) as T
//             }
//             9 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 return AppModule.provideAppDatabase(context) as T
//             }
//             10 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 val formatter = EventFormatter()
//                 return EventTracker(context, formatter) as T
//             }
//             11 -> {
//                 val scope = component.coroutineScopeProvider.get()
//                 val dispatchers = AppDispatchers()
//                 val settingsController = component.settingsControllerProvider.get()
//                 val localSource = component.ratesLocalSourceProvider.get()
//                 val api = component.openExchangeApiProvider.get()
//                 val remoteDispatchers = AppDispatchers()
//                 // The remote source and RatesRepository are new for each controller, while the
//                 // local source and api come from providers.
//                 val remoteSource = RatesRemoteDataSource(api, remoteDispatchers)
//                 val ratesRepository = RatesRepository(localSource, remoteSource)
//                 val stateRepository = component.stateRepositoryProvider.get()
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 // ConnectivityHelper is created anew for each controller.
//                 val connectivityHelper = ConnectivityHelper(context)
//                 val networkAvailability = NetworkAvailability(connectivityHelper)
//                 val tracker = component.eventTrackerProvider.get()
//                 return CurrencyRatesController(
//                     scope,
//                     dispatchers,
//                     settingsController,
//                     ratesRepository,
//                     stateRepository,
//                     networkAvailability,
//                     tracker
//                 ) as T
//             }
//             12 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 // Context is requested twice, once for StorageManager and once for the DataStore.
//                 val dataStoreContext = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(dataStoreContext)
//                 val dataStore = AppModule.provideDataStore(dataStoreContext)
//                 val dispatchers = AppDispatchers()
//                 return StorageManager(context, dataStore, dispatchers) as T
//             }
//             13 -> {
//                 // Chain: the exchange API wraps restClient, which wraps apiHttpClient.
//                 return AppModule.provideOpenExchangeApi(component.restClientProvider.get()) as T
//             }
//             14 -> {
//                 return AppModule.provideRestClient(component.apiHttpClientProvider.get()) as T
//             }
//             15 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 // Combines the shared httpClient with the request interceptor, both from
//                 // providers.
//                 return AppModule.provideApiHttpClient(
//                     context,
//                     component.httpClientProvider.get(),
//                     component.requestInterceptorProvider.get()
//                 ) as T
//             }
//             16 -> {
//                 return HttpClientFactory.create() as T
//             }
//             17 -> {
//                 // Also built on httpClientProvider, so it shares that client whenever the provider
//                 // returns one instance.
//                 return AppModule.provideServiceHttpClient(component.httpClientProvider.get()) as T
//             }
//             18 -> {
//                 return RequestInterceptor() as T
//             }
//             19 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 return PlatformInfo(context) as T
//             }
//             20 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 val scope = component.coroutineScopeProvider.get()
//                 val dispatchers = AppDispatchers()
//                 return PlatformMonitor(context, scope, dispatchers) as T
//             }
//             21 -> {
//                 return PlatformDefaults() as T
//             }
//             22 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 return PlatformResources(context) as T
//             }
//             23 -> {
//                 return AppModule.provideCurrencyApi(component.restClientProvider.get()) as T
//             }
//             24 -> {
//                 return AppModule.provideRatesApi(component.restClientProvider.get()) as T
//             }
//             25 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 val helperContext = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(helperContext)
//                 // A separate context lookup backs the LocaleHelper, which is new on every call.
//                 val localeHelper = LocaleHelper(helperContext)
//                 return CurrencyLookup(context, localeHelper) as T
//             }
//             26 -> {
//                 val context = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(context)
//                 val helperContext = component.applicationContextModule.provideContext()
//                 Preconditions.checkNotNullFromProvides(helperContext)
//                 val localeHelper = LocaleHelper(helperContext)
//                 // Same as the previous case, with the currency source added from its provider.
//                 val currencySource = component.currencySourceProvider.get()
//                 return CurrencyCatalog(context, localeHelper, currencySource) as T
//             }
            else -> throw AssertionError(id)
        }
    }
}
