/*
 * Builds the application's Hilt component lazily through ApplicationComponentManager and injects
 * the CalcApplication fields once, before App.onCreate runs.
 */
package app.di

import app.application.ApplicationInjector
import app.core.App
import app.inapp.InAppController
import com.zenrolio.aicalc.CalcApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of CalcApplication: owns the application graph and injects the application's fields
 * before its onCreate runs.
 */
abstract class BaseApplication : App(), GeneratedComponentManagerHolder {
    /**
     * Guards against a second injection if onCreate is entered again.
     */
    private var injected = false

    /**
     * The supplier runs only when the component is first requested through generatedComponent.
     */
    private val componentManager = ApplicationComponentManager(
        ComponentSupplier { ApplicationComponent(ApplicationContextModule(this)) }
    )

    final override fun componentManager(): ApplicationComponentManager = componentManager

    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Fetched from the component's provider on each read, not stored here.
     */
    override val inAppController: InAppController
        get() = (generatedComponent() as ApplicationComponent).inAppControllerProvider.get() as InAppController

    override fun onCreate() {
        // Injection comes before super.onCreate, so the fields are ready for the rest of start-up.
        // The cast means only a CalcApplication subclass can get through this step.
        if (!injected) {
            injected = true
            (generatedComponent() as ApplicationInjector).injectCalcApplication(this as CalcApplication)
        }
        super.onCreate()
    }
}
