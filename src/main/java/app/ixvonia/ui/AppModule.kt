/*
 * Builds the app's object graph through static factory methods that keep nothing. View-model
 * providers pass their arguments straight to constructors, persistence providers build the Room
 * database, its DAO and the settings store, and the rest build a network chain. On the network
 * side, provideHttpClient decorates an injected OkHttpClient with four interceptors,
 * provideRetrofit wraps a client, and the API interfaces are created from the resulting Retrofit.
 * provideHttpClient needs an IntegrityRandomApi, and provideRandomApi builds one from whatever
 * client it receives, so that client cannot be the decorated one without a cycle. With no fields
 * here, whether a result is shared depends on how the caller caches it.
 */
package app.ixvonia.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.activity.ApplicationScope
import app.activity.DefaultCoroutineDispatchers
import ads.banner.ProductSelector
import app.analytics3.AnalyticsEvent
import app.billing3.BillingManager
import app.calc.state.PersistenceController
import app.calculator.CalculatorViewModel
import app.calculator2.CalculatorViewModel2 as CalculatorController
import app.data.SettingsController
import app.debug.ExpressTokenInterceptor
import app.debug.IntegrityRandomApi
import app.editor.IxvoNiaViewModel
import app.equation.ui.EquationViewModel
import app.history.HistoryViewModel
import app.history3.HistoryRepository
import app.home.HomeViewModel
import app.invalidation.DatabaseConfigurator
import app.main.MainViewModel
import app.prireren.PrireRenApi
import app.prireren.client.PrireRenClient
import app.prireren.client.PrireRenRequestHandler
import app.prireren.client.PrireRenResultParser
import app.network.RetrofitFactory
import app.promo.PromoPolicy
import app.promo.UserInteractionHolder
import app.resource.FontLoader
import app.ui.settings.SettingsViewModel
import app.settings2.CurrencyListViewModel
import app.tutorial.WidgetsViewModel
import app.util.MathInputFormatter
import widgets.tutorial.WidgetTutorialViewModel
import app.wolfram.WolframApi
import camerapermission.DefaultPermissionController
import com.zenrolio.aicalc.api.integrity.IntegrityTokenInterceptor
import com.zenrolio.aicalc.api.integrity.RetryInterceptor
import com.zenrolio.aicalc.api.openexchange.OpenExchangeApi
import com.zenrolio.aicalc.database.AppDatabase
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.navigator.Navigator
import controller.ClipboardController
import controller.KeyboardController
import controller.ShareController
import controller.VibrationController
import device.HapticEffectsController
import device.SoundEffectsController
import app.settings.ConverterViewModel
import environment.Environment
import app.calculator.DefaultCurrencyProvider
import exchange.ExchangeRatesRepository
import images.ImageDecoder
import lf.v_2
import lf.y_2
import lj.d0_2
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import preferences.settingsDataStore
import retrofit2.Retrofit
import app.calculator.dispatch.SolutionViewModel
import solver.SolverViewModel

abstract class AppModule {

	companion object {

		/**
		 * The DefaultCoroutineDispatchers and DefaultPermissionController received here fill
		 * StartupViewModel's CoroutineDispatchers and PermissionController parameters.
		 * Constructing it starts its startup step from init, so calling this provider also writes
		 * to persisted state.
		 */
		@JvmStatic
		fun provideStartupViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			permissionController: DefaultPermissionController
		): StartupViewModel =
			StartupViewModel(savedState, dispatchers, analytics, settingsController, persistenceController, permissionController)

		/**
		 * Like every provider here except provideIxvoNiaViewModel, it forwards savedState,
		 * dispatchers, analytics, settingsController and persistenceController in that order.
		 */
		@JvmStatic
		fun provideSettingsViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController
		): SettingsViewModel =
			SettingsViewModel(savedState, dispatchers, analytics, settingsController, persistenceController)

		/**
		 * converterController is typed CalculatorViewModel, the class that
		 * provideCalculatorViewModel returns, not the CalculatorController alias used elsewhere in
		 * this module.
		 */
		@JvmStatic
		fun provideConverterViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			soundEffectsController: SoundEffectsController,
			hapticEffectsController: HapticEffectsController,
			converterController: CalculatorViewModel
		): ConverterViewModel =
			ConverterViewModel(
				savedState, dispatchers, analytics, settingsController, persistenceController,
				soundEffectsController, hapticEffectsController, converterController
			)

		@JvmStatic
		fun provideHistoryViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			historyRepository: HistoryRepository
		): HistoryViewModel =
			HistoryViewModel(savedState, dispatchers, analytics, settingsController, persistenceController, historyRepository)

		/**
		 * Besides the shared five arguments, MainViewModel gets a ProductSelector, the type
		 * IxvoNiaViewModel also takes, plus a BillingManager and an ApplicationScope.
		 */
		@JvmStatic
		fun provideMainViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			productSelector: ProductSelector,
			billingManager: BillingManager,
			applicationScope: ApplicationScope
		): MainViewModel =
			MainViewModel(
				savedState, dispatchers, analytics, settingsController, persistenceController,
				productSelector, billingManager, applicationScope
			)

		/**
		 * EquationViewModel and SolutionViewModel are the only view models here that take a
		 * PromoPolicy.
		 */
		@JvmStatic
		fun provideEquationViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			promoPolicy: PromoPolicy
		): EquationViewModel =
			EquationViewModel(savedState, dispatchers, analytics, settingsController, persistenceController, promoPolicy)

		/**
		 * CalculatorController is the import alias for CalculatorViewModel2, so building a
		 * CalculatorViewModel needs a CalculatorViewModel2. All eleven arguments are forwarded
		 * positionally in declaration order.
		 */
		@JvmStatic
		fun provideCalculatorViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			calculatorController: CalculatorController,
			databaseConfigurator: DatabaseConfigurator,
			mathInputFormatter: MathInputFormatter,
			fontLoader: FontLoader,
			vibrationController: VibrationController,
			userInteractionHolder: UserInteractionHolder
		): CalculatorViewModel =
			CalculatorViewModel(
				savedState, dispatchers, analytics, settingsController, persistenceController,
				calculatorController, databaseConfigurator, mathInputFormatter, fontLoader,
				vibrationController, userInteractionHolder
			)

		@JvmStatic
		fun provideWidgetsViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController
		): WidgetsViewModel =
			WidgetsViewModel(savedState, dispatchers, analytics, settingsController, persistenceController)

		/**
		 * The only provider taking a Context, which IxvoNiaViewModel receives as its first
		 * argument ahead of the shared five. It is also the only one given the PrireRen client,
		 * request handler and result parser together.
		 */
		@JvmStatic
		fun provideIxvoNiaViewModel(
			context: Context,
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			prireRenClient: PrireRenClient,
			prireRenRequestHandler: PrireRenRequestHandler,
			productSelector: ProductSelector,
			currencyProvider: DefaultCurrencyProvider,
			prireRenResultParser: PrireRenResultParser
		): IxvoNiaViewModel =
			IxvoNiaViewModel(
				context, savedState, dispatchers, analytics, settingsController, persistenceController,
				prireRenClient, prireRenRequestHandler, productSelector, currencyProvider, prireRenResultParser
			)

		@JvmStatic
		fun provideWidgetTutorialViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController
		): WidgetTutorialViewModel =
			WidgetTutorialViewModel(savedState, dispatchers, analytics, settingsController, persistenceController)

		@JvmStatic
		fun provideHomeViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			permissionController: DefaultPermissionController
		): HomeViewModel =
			HomeViewModel(savedState, dispatchers, analytics, settingsController, persistenceController, permissionController)

		/**
		 * The dependency is named currencyInfoProvider but typed by the fully qualified
		 * app.currency.ui.CurrencyFormatter, which therefore needs no import.
		 */
		@JvmStatic
		fun provideCurrencyListViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			currencyInfoProvider: app.currency.ui.CurrencyFormatter
		): CurrencyListViewModel =
			CurrencyListViewModel(
				savedState, dispatchers, analytics, settingsController, persistenceController,
				currencyInfoProvider
			)

		/**
		 * Shares the CalculatorController and VibrationController types with
		 * provideCalculatorViewModel; keyboard and clipboard controllers are wired only here.
		 */
		@JvmStatic
		fun provideSolutionViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			keyboardController: KeyboardController,
			clipboardController: ClipboardController,
			calculatorController: CalculatorController,
			vibrationController: VibrationController,
			promoPolicy: PromoPolicy
		): SolutionViewModel =
			SolutionViewModel(
				savedState, dispatchers, analytics, settingsController, persistenceController,
				keyboardController, clipboardController, calculatorController, vibrationController, promoPolicy
			)

		@JvmStatic
		fun provideSolverViewModel(
			savedState: SavedStateHandle,
			dispatchers: DefaultCoroutineDispatchers,
			analytics: AnalyticsEvent,
			settingsController: SettingsController,
			persistenceController: PersistenceController,
			shareController: ShareController,
			prireRenApi: PrireRenApi,
			wolframApi: WolframApi
		): SolverViewModel =
			SolverViewModel(
				savedState, dispatchers, analytics, settingsController, persistenceController,
				shareController, prireRenApi, wolframApi
			)

		@JvmStatic
		fun provideApplication(contextModule: cg.a_2): Application = r9.c_2.i(contextModule.a)

		/**
		 * simple-stack's Navigator.getBackstack looks up the Backstack already installed for this
		 * activity, so the Navigator must be installed before this provider runs.
		 */
		@JvmStatic
		fun provideNavigatorBackstack(activity: Activity): Backstack = Navigator.getBackstack(activity)

		/**
		 * Each call builds a new Room database object over the file calculator.db; a different
		 * name would open a separate, empty database. The builder registers no migrations.
		 */
		@JvmStatic
		fun provideAppDatabase(context: Context): AppDatabase = Room
			.databaseBuilder(context, AppDatabase::class.java, "calculator.db")
			.build()

		/**
		 * The return type is inferred from AppDatabase.calculatorDao(), so changing that method's
		 * declared type changes this provider's type too.
		 */
		@JvmStatic
		fun provideCalculatorDao(database: AppDatabase) =
			database.calculatorDao()

		/**
		 * Returns a derived client, not the injected one. newBuilder keeps the injected client's
		 * settings and interceptors and appends four more, and OkHttp runs application
		 * interceptors in the order they were added.
		 */
		@JvmStatic
		fun provideHttpClient(
			context: Context,
			httpClient: OkHttpClient,
			randomApi: IntegrityRandomApi
		): OkHttpClient {
			// One Environment is handed to the retry, express-token and integrity interceptors.
			// The express-token interceptor is both added to the chain and passed into
			// IntegrityTokenInterceptor, so those two share one instance.
			val environment = Environment()
			val expressTokenInterceptor = ExpressTokenInterceptor(environment)
			// Request bodies and headers carry integrity tokens, so only the request lines are logged.
			val interceptor = HttpLoggingInterceptor().apply {
				// BASIC still records the response status line, duration and body size of each
				// call.
				level = HttpLoggingInterceptor.Level.BASIC
			}
			val retryInterceptor = RetryInterceptor(d0_2.p(context), environment)
			val integrityAttestationTokenInterceptor = IntegrityTokenInterceptor(
				environment,
				expressTokenInterceptor,
				randomApi,
				d0_2.p(context)
			)
			// Logging sits first, so it sees each request before the retry and token interceptors
			// act on it. If the retry interceptor calls proceed more than once, every attempt
			// passes again through both token interceptors added after it.
			return httpClient.newBuilder()
				.addInterceptor(interceptor)
				.addInterceptor(retryInterceptor)
				.addInterceptor(expressTokenInterceptor)
				.addInterceptor(integrityAttestationTokenInterceptor)
				.build()
		}

		@JvmStatic
		fun provideRetrofit(httpClient: OkHttpClient): Retrofit =
			RetrofitFactory.createRetrofit(httpClient)

		@JvmStatic
		fun providePrireRenApi(retrofit: Retrofit): PrireRenApi =
			retrofit.create(PrireRenApi::class.java)

		/**
		 * newBuilder copies the injected Retrofit's configuration, and addConverterFactory appends
		 * one more factory. Retrofit asks factories in the order they were added, so this one
		 * handles a type only when no earlier factory claims it. The injected Retrofit itself is
		 * left unchanged.
		 */
		@JvmStatic
		fun provideOpenExchangeApi(retrofit: Retrofit): OpenExchangeApi =
			retrofit.newBuilder()
				.addConverterFactory(wk.a_2(y_2(v_2())))
				.build()
				.create(OpenExchangeApi::class.java)

		/**
		 * Unlike the other API providers, it takes an OkHttpClient rather than a Retrofit and
		 * builds a fresh Retrofit through RetrofitFactory on every call.
		 */
		@JvmStatic
		fun provideRandomApi(httpClient: OkHttpClient): IntegrityRandomApi =
			RetrofitFactory.createRetrofit(httpClient)
				.create(IntegrityRandomApi::class.java)

		/**
		 * The return type is inferred from the settingsDataStore extension on Context.
		 */
		@JvmStatic
		fun provideSettingsStore(context: Context) =
			context.settingsDataStore

		/**
		 * It is created from the injected Retrofit just as PrireRenApi is, so both use that
		 * Retrofit's client and converters.
		 */
		@JvmStatic
		fun provideWolframApi(retrofit: Retrofit): WolframApi =
			retrofit.create(WolframApi::class.java)
	}
}
