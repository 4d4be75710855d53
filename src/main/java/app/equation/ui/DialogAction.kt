package app.equation.ui

// Kind 0 yields the parent fragment; any other kind dismisses the sheet.
class DialogAction(private val owner: EquationBottomSheet, private val kind: Int) : () -> Any {
    /**
     * Returns Any so one callback type covers both kinds: the parent fragment for kind 0, Unit
     * after dismissing.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return owner.requireParentFragment()
            }

            else -> {
                owner.dismiss()
                return Unit
            }
        }
    }
}
