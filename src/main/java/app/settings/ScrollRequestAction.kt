/*
 * Runs one of four converter actions chosen by actionType. 0 and 1 select the top or bottom
 * currency row inside the view model's scope, 2 routes to the tutorial for the top row, and any
 * other value routes to the bottom row's tutorial.
 */
package app.settings

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

internal class ScrollRequestAction(
    private val actionType: Int,
    private val owner: ConverterFragment
) : Function0<Unit> {
    override fun invoke() {
        when (this.actionType) {
            0 -> {
                val viewModel = owner.viewModel
                viewModel.viewModelScope.launch { viewModel.selectRow(CurrencyRow.TOP) }
            }

            1 -> {
                val viewModel = owner.viewModel
                viewModel.viewModelScope.launch { viewModel.selectRow(CurrencyRow.BOTTOM) }
            }

            2 -> owner.viewModel.sendRoute(
                    TutorialScreen(CurrencyRow.TOP)
                )

            else -> owner.viewModel.sendRoute(
                    TutorialScreen(CurrencyRow.BOTTOM)
                )
        }

    }
}
