/*
 * One method that fills a MainActivity instance's injected members when called.
 */
package app.home

import com.zenrolio.aicalc.feature.main.MainActivity

/** Members injector of MainActivity, implemented by the activity component. */
interface HomeInjector {
    fun injectMainActivity(activity: MainActivity)
}
