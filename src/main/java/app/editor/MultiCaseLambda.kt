package app.editor

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableStandardBinding
import subscription.ui.CallbackAdapter
import subscriptionconfig.PlanIndex
import app.analytics3.ParamsBuilder
import app.subscription3.SubscriptionPriceButton
import java.io.IOException

/**
 * One class serving several unrelated lambdas; type picks the case and fixes the runtime types of
 * data and p1, so a mismatch throws ClassCastException.
 */
class MultiCaseLambda(private val data: Any, private val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val vm = data as IxvoNiaViewModel
                val builder = p1 as ParamsBuilder
                builder.addBoolean("flashlight", vm.state.value.torchOn)
                // The "zoom_changed" parameter records vm.isBound as it stands in the code.
                builder.addBoolean("zoom_changed", vm.isBound)
            }
            // p1 is the spring's new progress.
            1 -> (data as SubscriptionPriceButton.StateAnimation).progress = p1 as Float
            // DEFECT(kind 2): needs InputTarget.FORMULA (the built input.InputTarget has EXPRESSION).
            /* 2 -> {
                val inputTarget = data as InputTarget
                val builder = p1 as ParamsBuilder
                // The when covers every InputTarget value, so adding one fails compilation here.
                val value = when (inputTarget) {
                    InputTarget.FORMULA -> "formula"
                    InputTarget.RESULT -> "result"
                }
                builder.add(ParamsBuilder.newParam("type", value))
            } */
            3 -> {
                val exception = data as Throwable
                val builder = p1 as ParamsBuilder
                // Only IOException counts as a connectivity failure; every other throwable is
                // reported as notSolved.
                if (exception is IOException) {
                    builder.addString("type", "noInternet")
                } else {
                    builder.addString("type", "notSolved")
                }
            }
            4 -> {
                val result = data as Result<*>
                val builder = p1 as ParamsBuilder
                // A successful result has no exception and is therefore reported as notRecognize.
                if (result.exceptionOrNull() is IOException) {
                    builder.addString("type", "noInternet")
                } else {
                    builder.addString("type", "notRecognize")
                }
            }
            5 -> {
                val adapter = data as CallbackAdapter
                val planIndex = p1 as PlanIndex
                adapter.invoke(planIndex)
            }
            // DEFECT(kind 6): needs CalculatorViewModel.state and a public setState (the built
            // app/calculator2/CalculatorViewModel has stateFlow and a private setState).
            // 6 -> {
            //     val viewModel = data as CalculatorViewModel
            //     // A null value clears the stored memory value.
            //     val value = p1 as Double?
            //     viewModel.setState(viewModel.state.copy(memoryValue = value))
            // }
            // DEFECT(kind 7): needs vb.FeatureListView (FeatureSection's carousel, not in the build).
            /* 7 -> {
                val view = data as FeatureListView
                // The extra top inset adds to the current padding, so applying it twice doubles
                // it; for example, 24 added to 16 gives 40.
                val extraTop = p1 as Int
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop + extraTop,
                    view.paddingRight,
                    view.paddingBottom
                )
            } */
            8 -> {
                val binding = data as IncludeContentScrollableStandardBinding
                val extraTop = p1 as Int
                binding.contentContainer.setPadding(
                    binding.contentContainer.paddingLeft,
                    binding.contentContainer.paddingTop + extraTop,
                    binding.contentContainer.paddingRight,
                    binding.contentContainer.paddingBottom
                )
                // The root also records the same inset so it can account for the extra top space.
                binding.root.clipOffset = extraTop
            }
            // DEFECT(kind 9): needs subscription.ui2.WinBackSubscriptionView (not in the build).
            /* else -> {
                val frame = data as WinBackSubscriptionView.CenteredFrameLayout
                val extraTop = p1 as Int
                frame.setPadding(
                    frame.paddingLeft,
                    frame.paddingTop + extraTop,
                    frame.paddingRight,
                    frame.paddingBottom
                )
            } */
        }
        // Every case returns Unit; callers get no result.
        return Unit
    }
}
