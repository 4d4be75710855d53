/*
 * Builds a styled switch that starts disabled and links its checked state with isToggleChecked.
 * Assigning isToggleChecked goes through ToggleStateObserver, which enables the switch and sets
 * it. ToggleCheckedListener passes to onToggled only switch changes that differ from the stored
 * value, so changes made in code are not echoed back. Until createView runs there is no switch,
 * and assignments only update the stored value.
 */
package app.subscription.ui3

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import colors.getColor

import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig

import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TrialToggleFactory : ScrollableView {

    var toggle: SwitchCompat? = null
        private set

    /**
     * Told the new state when the user flips the switch.
     */
    var onToggled: ((Boolean) -> Unit)? = null

    /**
     * Holds the value behind isToggleChecked, starting at false; its afterChange pushes every
     * assignment to the most recently created switch.
     */
    private val toggleObserver = ToggleStateObserver(false, this)

    var isToggleChecked: Boolean by toggleObserver

    override fun createView(
        context: Context,
        container: FrameLayout?,
        config: SubscriptionConfig
    ): View {
        // 8 dp converted with the system display metrics rather than the context's; at density 2.0
        // this is 16 px, used as top and bottom padding.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics,
        ).roundToInt()
        return SwitchCompat(context).also { view ->
            toggle = view
            view.id = R.id.trial_toggle
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            view.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            view.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.subscription_trial_toggle_background))
                cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics,
                )
            }
            view.text = context.getString(R.string.subscription_enable_trial)
            view.textSize = 14f
            view.setTextColor(getColor(context, R.attr.subscriptionTrialToggleTextColor))
            val horizontalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                Resources.getSystem().displayMetrics,
            ).roundToInt()
            // The arguments are left, top, right, bottom: 16 dp, 8 dp, 12 dp, 8 dp, which at
            // density 3.0 is 48, 24, 36 and 24 px.
            view.setPadding(
                horizontalPadding,
                padding,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt(),
                padding,
            )
            view.setSwitchPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
            )
            // Stays disabled until the first assignment to isToggleChecked, whose afterChange
            // enables it.
            view.isEnabled = false
            view.setOnCheckedChangeListener(ToggleCheckedListener(view, this))
        }
    }

    /**
     * Reports only the user's flips: a change made through isToggleChecked already holds the new
     * value when the switch calls back.
     */
    class ToggleCheckedListener(
        private val view: SwitchCompat,
        private val owner: TrialToggleFactory,
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // The identity check ignores callbacks from any other button, and a state equal to the
            // stored value marks a change that was made through isToggleChecked.
            if (view === buttonView && isChecked != owner.isToggleChecked) {
                owner.onToggled?.invoke(isChecked)
            }
        }
    }

    class ToggleStateObserver(
        initialValue: Boolean,
        private val owner: TrialToggleFactory,
    ) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            owner.toggle?.isEnabled = true
            // Setting isChecked fires ToggleCheckedListener, which finds newValue already equal to
            // isToggleChecked and so does not call onToggled.
            owner.toggle?.isChecked = newValue
        }
    }
}
