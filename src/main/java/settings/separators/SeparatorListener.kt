/*
 * Turns radio-group selections on the separators screen into view model calls: each known button
 * id maps to one DecimalSeparator or ModeAction value, which is passed to the matching toggle
 * method on the owning fragment's view model.
 */
package settings.separators

import android.widget.RadioGroup

import app.settings3.DecimalSymbol as DecimalSeparator
import app.data.ModeAction
import com.calculator.ai.scientific.photo.maths.solver.free.R

internal class SeparatorListener(
    private val owner: SeparatorsFragment,
    private val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    // kind 0 serves the decimal separator group, any other value the grouping separator group
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                // Ids from neither list, including -1 when a group is cleared, fall through and
                // change nothing.
                when (checkedId) {
                    R.id.decimal_comma -> owner.viewModel.onDecimalSeparatorToggled(DecimalSeparator.COMMA)
                    R.id.decimal_point -> owner.viewModel.onDecimalSeparatorToggled(DecimalSeparator.POINT)
                }
            }
            else -> {
                when (checkedId) {
                    // Calls also arrive when the fragment checks a different button from state,
                    // which writes that same value back.
                    R.id.thousand_none -> owner.viewModel.onGroupingSeparatorToggled(ModeAction.NONE)
                    R.id.thousand_comma -> owner.viewModel.onGroupingSeparatorToggled(ModeAction.COMMA)
                    R.id.thousand_space -> owner.viewModel.onGroupingSeparatorToggled(ModeAction.SPACE)
                    R.id.thousand_point -> owner.viewModel.onGroupingSeparatorToggled(ModeAction.POINT)
                    R.id.thousand_apostrophe -> owner.viewModel.onGroupingSeparatorToggled(ModeAction.APOSTROPHE)
                }
            }
        }
    }
}
