/*
 * Application base class that wires up process-wide services. Construction records the start time,
 * registers session callbacks, stores the singleton and installs the Android platform object.
 * onCreate then builds the composite event logger, hooks it and the lifecycle tracker into the
 * exception handler, registers the launch observer on the main thread and initializes purchase
 * handling. The companion gives code without a context access to the singleton and to a lazily
 * created preference store. Activity starts from the application context go through
 * UnwantedStartActivityDetector and are dropped when it refuses them.
 */
package app.core

import app.analytics.AppLifecycleTracker
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import services.ServiceLocator as PlatformSpecific
import billing.InAppProducts
import billing.InAppPurchaseConfig
import billing.PurchaseStatusManager
import com.zenrolio.foundation.android.ZenrolioExceptionHandler
import com.zenrolio.foundation.applicationmanagement.market.Product
import app.debug.menu.DebugMenu
import diagnostics.DiagnosticsModule
import host.AppHost
import host.InAppStore
import billing.purchase.PurchaseStorage
import app.billing.GooglePlayInAppStore
import events.EventLogger
import logging.AbstractLogger
import inapp.ProductCatalog
import app.analytics4.CompositeLogger
import app.analytics4.EventLog
import app.analytics4.Initialization
import platform.AndroidPlatformSpecific
import prefs.PreferenceStore
import app.session.SessionLifecycleCallbacks
import prefs.LaunchCountStore
import util.time.MonotonicClock
import ui.toast.StartTimeTracker
import ui.toast.Toasts

/**
 * The main application object.
 */
abstract class App : BaseApplication(), AppHost {

    /**
     * Runs before the property initializers and the second init block below. The zero check means
     * only the first construction in a process sets the start time and registers the
     * StartTimeTracker callbacks.
     */
    init {
        if (Toasts.startTime == 0L) {
            Toasts.startTime = MonotonicClock.monotonicMillis()
            val startTimeTracker = StartTimeTracker()
            registerActivityLifecycleCallbacks(
                SessionLifecycleCallbacks(this as AppHost, startTimeTracker)
            )
        }
        // Set during construction so that getInstance() and getServices() already work when
        // onCreate runs.
        _instance = this as AppHost
    }

    @JvmField
    val exceptionHandler: ZenrolioExceptionHandler = ZenrolioExceptionHandler()

    @JvmField
    val tutorialScreen: TutorialScreen = TutorialScreen()

    lateinit var appLifecycleTracker: AppLifecycleTracker

    /**
     * Installs the platform object once per process; a second App construction in the same process
     * throws here.
     */
    init {
        val platform = AndroidPlatformSpecific()
        if (PlatformSpecific.current != null) {
            throw UnsupportedOperationException("Cannot Initialize PlatformSpecific twice.")
        }
        PlatformSpecific.current = platform
        logger.info("Constructing application")
    }

    /**
     * Extra modules added to the composite logger.
     */
    abstract val loggers: List<AbstractLogger>

    override fun onCreate() {
        logger.debug(hashCode(), "OnCreate %d")
        super.onCreate()

        // The flag is process-wide, so this second session callback is registered only once.
        if (!Initialization.initialized) {
            Initialization.initialized = true
            val appName = getInstance()!!.getAppVersion()
            getInstance()!!.registerActivityLifecycleCallbacks(
                SessionLifecycleCallbacks(appName)
            )
        }
        // Order of the composite: EventLog first, then the subclass's loggers, then
        // DiagnosticsModule when the debug menu is on.
        val loggers = ArrayList<EventLogger>()
        loggers.add(EventLog(this))
        loggers.addAll(this.loggers)
        if (DebugMenu.isEnabled()) {
            loggers.add(DiagnosticsModule())
        }
        val compositeLogger = CompositeLogger(loggers)
        exceptionHandler.logger = (compositeLogger)
        // A logger already set on the platform object is kept rather than replaced.
        if (PlatformSpecific.current!!.logger == null) {
            PlatformSpecific.get().logger = compositeLogger
        }
        getAppVersion()
        packageName

        appLifecycleTracker = AppLifecycleTracker(
            PreferenceStore(),
            AppLifecycleTracker.DefaultTimeProvider()
        )
        val appLaunchesObserver = LaunchCountObserver(this)
        val startupTask = Runnable { tutorialScreen.register(appLaunchesObserver) }
        // The startup task always runs on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startupTask.run()
        } else {
            // Posting defers the registration until the main looper runs it, which is after
            // onCreate returns.
            Handler(Looper.getMainLooper()).post(startupTask)
        }
        exceptionHandler.reporter = (appLifecycleTracker)
        (PlatformSpecific.get() as AndroidPlatformSpecific).initialize()

        val appHost = this as AppHost
        // The same PurchaseStorage instance goes into both the Google Play store and the purchase
        // config.
        val purchaseObserver = PurchaseStorage()
        val inAppProducts = InAppProducts(null, ProductCatalog.products, *emptyArray<Product>())
        val productsConfig = GooglePlayInAppStore(inAppProducts, purchaseObserver)
        val inAppStore = InAppStore(appHost.inAppController)
        val config = InAppPurchaseConfig(productsConfig, purchaseObserver, inAppStore)
        // BaseActivity.onActivityResult reads PurchaseStatusManager.requireInstance(), so this
        // call must come before any activity result arrives.
        PurchaseStatusManager.initialize(config)
    }

    /**
     * If the detector rejects any intent, none of them is started and the call returns without
     * error.
     */
    final override fun startActivities(intents: Array<Intent>?) {
        if (UnwantedStartActivityDetector.getInstance().allAllowed(intents)) {
            super.startActivities(intents)
        }
    }

    final override fun startActivities(intents: Array<Intent>?, options: Bundle?) {
        if (UnwantedStartActivityDetector.getInstance().allAllowed(intents)) {
            super.startActivities(intents, options)
        }
    }

    /**
     * A rejected intent is dropped silently, and the caller gets no exception.
     */
    final override fun startActivity(intent: Intent?) {
        if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
            super.startActivity(intent)
        }
    }

    final override fun startActivity(intent: Intent?, options: Bundle?) {
        if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
            super.startActivity(intent, options)
        }
    }

    companion object {
        @JvmField
        var services: PreferenceStore? = null

        @JvmField
        var _instance: AppHost? = null

        @JvmStatic
        fun getServices(): LaunchCountStore {
            // Created on the first call. The _instance!! check throws NullPointerException if no
            // App has been constructed yet.
            if (services == null) {
                _instance!!
                services = PreferenceStore()
            }
            return services!!
        }

        @JvmStatic
        fun getInstance(): App {
            // Without an instance the process is killed; otherwise the cast below would throw.
            if (_instance == null) {
                Process.killProcess(Process.myPid())
            }
            return _instance as App
        }
    }
}
