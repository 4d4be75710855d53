/*
 * Forwards each change of the switch to the separators screen's view model by running a
 * SettingsCollectorCoroutine with the new checked state.
 */
package settings.separators

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.ui.settings.SettingsCollectorCoroutine
import kotlinx.coroutines.launch

/**
 * The custom-separators switch: stores useCustomSymbols through the screen's settings controller
 * (SettingsCollectorCoroutine index 3).
 */
internal class EnableSwitchListener(
    private val owner: SeparatorsFragment,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The view model is taken from the fragment at click time, not captured when the listener
        // is built.
        val viewModel = owner.viewModel
        // viewModelScope ties the write to the view model, so it is cancelled if the view model is
        // cleared first.
        viewModel.viewModelScope.launch {
            SettingsCollectorCoroutine(viewModel, isChecked, 3)()
        }
    }
}
