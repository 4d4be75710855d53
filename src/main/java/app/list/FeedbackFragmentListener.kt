/*
 * Wires each attached FeedbackFragment to three of the activity's handlers, for item clicks, stage
 * changes and actions. Fragments of other types are ignored. It has to be registered before a
 * fragment attaches, or that fragment's listeners stay unset.
 */
package app.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackFragment

class FeedbackFragmentListener(private val activity: FeedbackActivity) : FragmentOnAttachListener {
    override fun onAttachFragment(manager: FragmentManager, fragment: Fragment) {
        if (fragment is FeedbackFragment) {
            fragment.onItemClickListener = activity.selectionHandler
            fragment.onStageChangeListener = activity.inputHandler
            fragment.onActionListener = activity.completionHandler
        }
    }
}
