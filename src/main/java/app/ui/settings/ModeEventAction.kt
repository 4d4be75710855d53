/*
 * Adds the theme flag under the "mode" key to the analytics params; every branch of the type
 * switch writes the same boolean, so type never changes the output.
 */
package app.ui.settings

import app.analytics3.ParamsBuilder

class ModeEventAction(private val isNightTheme: Boolean, private val type: Int) :
    Function1<ParamsBuilder, Unit> {
    override fun invoke(params: ParamsBuilder) {
        when (type) {
            0 -> {
                params.addBoolean(SCREEN_ID, isNightTheme)
            }

            1 -> {
                params.addBoolean(SCREEN_ID, isNightTheme)
            }

            else -> {
                params.addBoolean(SCREEN_ID, isNightTheme)
            }
        }
    }

    companion object {
        const val SCREEN_ID = "mode"
    }
}
