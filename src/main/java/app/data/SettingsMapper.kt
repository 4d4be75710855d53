/*
 * Translates between the stored ProtoSettings message and the Settings model: flags copy straight
 * across, and the two symbols map through their enum id.
 */
package app.data

import app.settings3.DecimalSymbol as DecimalSeparator

object SettingsMapper {
    fun toSettings(protoSettings: ProtoSettings) = with(Settings) {
        // An id with no matching enum entry, including 0 if no entry has id 0, makes first throw
        // NoSuchElementException, and the read fails.
        Settings(
            soundEffectsEnabled = protoSettings.soundEffectsEnabled,
            hapticEffectsEnabled = protoSettings.hapticEffectsEnabled,
            keepScreenAwake = protoSettings.keepScreenAwake,
            useCustomSymbols = protoSettings.useCustomSymbols,
            decimalSymbol = DecimalSeparator.entries.first {
                it.id == protoSettings.decimalSymbolId
            },
            groupingSymbol = ModeAction.entries.first {
                it.id == protoSettings.groupingSymbolId
            }
        )
    }

    /** Settings as the stored message (the serializer's default, the repository's updates). */
    fun toProtoSettings(settings: Settings) = settings.let {
        // Unknown fields are not carried over, so a message built here has none.
        ProtoSettings(
            keepScreenAwake = it.keepScreenAwake,
            soundEffectsEnabled = it.soundEffectsEnabled,
            hapticEffectsEnabled = it.hapticEffectsEnabled,
            useCustomSymbols = it.useCustomSymbols,
            decimalSymbolId = it.decimalSymbol.id,
            groupingSymbolId = it.groupingSymbol.id
        )
    }
}
