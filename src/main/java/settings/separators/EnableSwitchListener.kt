package settings.separators

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The custom-separators switch: stores useCustomSymbols through the screen's settings controller
 * (the update SettingsCollectorCoroutine makes for index 3).
 */
internal class EnableSwitchListener(
    private val owner: SeparatorsFragment,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val viewModel = owner.viewModel
        viewModel.viewModelScope.launch {
            viewModel.settings.updateSettings { it.copy(useCustomSymbols = isChecked) }
        }
    }
}
