package app.buttons

import app.data.ModeAction
import app.settings3.DecimalSymbol

/**
 * The separators screen's state: the switch, the radio texts (samples 1-2 decimal, 3-7 grouping),
 * the checked symbols, which symbols are free to pick, and the formatted preview.
 */
data class InputUiState(
    val isEnabled: Boolean,
    val sample1: String,
    val sample2: String,
    val sample3: String,
    val sample4: String,
    val sample5: String,
    val sample6: String,
    val sample7: String,
    val selectedDecimalSymbol: DecimalSymbol,
    val selectedGroupingSymbol: ModeAction,
    val enableState: ButtonsEnableState,
    val preview: String,
)
