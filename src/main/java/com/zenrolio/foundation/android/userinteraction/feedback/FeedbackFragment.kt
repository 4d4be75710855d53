/*
 * Shows one step of a feedback flow, picked by the stage argument. A question stage fills a list
 * from string resources. Input and issue stages show a styled free-text field instead. The host
 * must assign the listener properties before the view is created, because onViewCreated calls
 * them. onStageChangeListener gets a Boolean: false for a question stage, true when a text stage
 * is shown, and after each edit whether the field holds non-blank text.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ui.viewbinding2.ViewBindingBinder
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.databinding.FragmentFeedbackBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialSharedAxis
import app.list.QuizAdapter as CurrencyRow
import app.list.FeedbackStateHandler
import app.list.MessageTextWatcher
import fonts.FontLoader
import fonts.FontRegistry
import fragmentargs.args
import ui.viewbinding.fragmentViewBinding

class FeedbackFragment : Fragment(R.layout.fragment_feedback) {

    private val binding by fragmentViewBinding(ViewBindingBinder(FragmentFeedbackBinding::class.java)::bind)

    /**
     * Read and written through the args delegate. newInstance assigns it so that onViewCreated can
     * branch on its concrete type.
     */
    private var stage by args<TitledStage>()

    /**
     * All three are lateinit, so reading one the host never assigned throws
     * UninitializedPropertyAccessException. onViewCreated reads the item and stage listeners.
     */
    lateinit var onActionListener: FeedbackStateHandler
    lateinit var onStageChangeListener: FeedbackStateHandler
    lateinit var onItemClickListener: FeedbackStateHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each transition animates only the root view along the X axis. Enter and exit run
        // forward, while reenter and return run backward, so going back slides the opposite way.
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            .addTarget(R.id.root)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
            .addTarget(R.id.root)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
            .addTarget(R.id.root)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            .addTarget(R.id.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stage that matches none of these types sets no title and shows no content.
        when (val stage = stage) {
            is QuestionStage -> {
                setTitle(stage.titleRes)
                binding.issues.overScrollMode = View.OVER_SCROLL_NEVER
                binding.issues.adapter = CurrencyRow(stage.questionTextItemsRes, onItemClickListener)
                binding.issues.layoutManager = LinearLayoutManager(context)
                binding.issues.isVisible = true
                // With no item animator, list changes appear at once.
                binding.issues.itemAnimator = null
                onStageChangeListener(false)
            }

            is InputStage, is IssueStage -> {
                setTitle((stage as TitledStage).getStageTitleRes())
                binding.userFeedback.background = MaterialShapeDrawable.createWithElevationOverlay(
                    requireContext()
                ).apply {
                    // An 8 dp radius converted with the system display metrics, for example 16 px
                    // at density 2.
                    setCornerSize(AbsoluteCornerSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)))
                    strokeWidth = resources.getDimension(R.dimen.redist_button_stroke_width)
                    setStrokeColor(checkNotNull(ContextCompat.getColorStateList(requireContext(), R.color.redist_stroke)))
                    fillColor = checkNotNull(ContextCompat.getColorStateList(requireContext(), R.color.redist_background_1))
                }
                binding.userFeedback.isVisible = true
                binding.userFeedback.addTextChangedListener(MessageTextWatcher(this))
                binding.userFeedback.addTextChangedListener {
                    // Null or blank text reports false: an empty or all-space field gives false,
                    // and "a" gives true.
                    onStageChangeListener(!(it?.isBlank() ?: true))
                }
                // Reported before any edit, whatever the field holds, until the first text change
                // sends the real state.
                onStageChangeListener(true)
            }
        }
    }

    private fun setTitle(@StringRes titleRes: Int){
        binding.title.text = getString(titleRes)
        // The font is loaded through FontLoader each time a title is set.
        binding.title.typeface = FontLoader.load(requireContext(), FontRegistry.titleFont)
    }

    companion object {
        /**
         * The stage is assigned right after construction, before the fragment is attached, so it
         * is in place when onViewCreated reads it.
         */
        fun newInstance(stage: TitledStage) = FeedbackFragment().apply { this.stage = stage }
    }
}
