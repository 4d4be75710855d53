package app.data

import app.settings3.DecimalSymbol as DecimalSeparator

object SettingsMapper {
    fun toSettings(protoSettings: ProtoSettings) = with(Settings) {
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
}
