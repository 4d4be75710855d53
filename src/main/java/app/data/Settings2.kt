/*
 * Domain model of the settings the app works with, using enum values for the two symbols. DEFAULT
 * differs from the proto zero values by turning haptics and keep-awake on.
 */
package app.data

import app.settings3.DecimalSymbol as DecimalSeparator

data class Settings(
    val soundEffectsEnabled: Boolean,
    val hapticEffectsEnabled: Boolean,
    val keepScreenAwake: Boolean,
    val useCustomSymbols: Boolean,
    val decimalSymbol: DecimalSeparator,
    val groupingSymbol: ModeAction,
) {
    companion object {
        val DEFAULT: Settings = Settings(
            soundEffectsEnabled = false,
            hapticEffectsEnabled = true,
            keepScreenAwake = true,
            useCustomSymbols = false,
            decimalSymbol = DecimalSeparator.COMMA,
            groupingSymbol = ModeAction.SPACE,
        )
    }
}
