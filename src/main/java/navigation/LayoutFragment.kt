/*
 * Abstract Fragment base exposing the no-argument and layout-resource superclass constructors.
 */
package navigation

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class LayoutFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
