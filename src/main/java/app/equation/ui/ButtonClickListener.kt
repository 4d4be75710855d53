/*
 * Sends clicks on the equation sheet's two buttons either to the sheet itself or to its solver
 * view model, depending on kind.
 */
package app.equation.ui

import android.view.View

// Kind 0 is the retake button: the sheet closes and the camera comes back. Any other kind is the
// solve button.
class ButtonClickListener(private val owner: EquationBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.dismiss()
            else -> owner.solverViewModel.onSolveClick()
        }
    }
}
