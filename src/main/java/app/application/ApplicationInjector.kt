/*
 * Takes the concrete CalcApplication, so the injector is tied to that application class.
 */
package app.application

import com.zenrolio.aicalc.CalcApplication

/**
 * Sets the application's injected fields.
 */
interface ApplicationInjector {
    fun injectCalcApplication(application: CalcApplication)
}
