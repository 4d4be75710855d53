package app.ixvonia.ui

import android.content.res.Resources
// import android.graphics.Paint
import android.util.TypedValue
import android.view.View
// import androidx.core.content.ContextCompat
// import androidx.lifecycle.lifecycleScope
// import androidx.sqlite.driver.AndroidSQLiteConnection
import app.binding.ViewBindingSpec
import app.calculator.dispatch.SettingsBackAction
import app.calculator.dispatch.SolutionFragment
import androidx.core.content.IntentCompat
// import app.design.widget.SurfaceLabelView
// import app.display.TextPainter
// import app.main.MainScreenJob
// import app.storage.ConnectionOpener
// import app.storage.ConnectionWrapper
// import app.subscription2.PlanLabelFormatter
// import app.subscription3.PlanListAdapter
import app.tutorial.BackPressHostAction
import app.tutorial.WidgetsFragment
import app.ui.settings.BackPressScreenAction
import app.ui.settings.SettingsFragment
// import app.viewbinding.ActivityViewBinder
// import com.calculator.ai.scientific.photo.maths.solver.free.R
// import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
// import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelVertical
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
// import kotlin.time.AbstractLongTimeSource
// import kotlinx.coroutines.launch
import recyclerview.binding.ViewHolderBinder
import settings.separators.BackPressSettingsAction
import settings.separators.SeparatorsFragment
import kotlinx.coroutines.Job
// import subscription.state.SubscriptionResources
// import subscription.ui.PricesPresenter
// import subscription.ui.SpringTitleAnimator
// import viewbinding.factory.ViewBindingFactory
import widgets.tutorial.WidgetTutorialBackAction
import widgets.tutorial.WidgetsTutorialFragment

/** Runs one of several no-argument callbacks on [target], selected by [caseIndex]. */
class ReflectionLookup(
    val target: Any?,
    val caseIndex: Int,
) : () -> Any? {
    /**
     * Each case casts target to its own type, so a caseIndex paired with a target of another type
     * throws ClassCastException. Any index outside 0 to 22, including negatives, falls through to
     * the ViewBindingFactory case.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                (target as IxvoNiaPromoFragment).viewModel.sendRoute(CurrencyListRoute)
                // Unit is returned explicitly so this branch yields Unit rather than whatever
                // sendRoute returns.
                Unit
            }
            1 -> {
                (target as SolutionFragment).viewModel.sendRoute(SettingsBackAction)
                Unit
            }
            2 -> {
                (target as SeparatorsFragment).viewModel.onAction(BackPressSettingsAction)
                Unit
            }
            3 -> {
                (target as SettingsFragment).viewModel.onAction(BackPressScreenAction)
                Unit
            }
            // kotlin.time.AbstractLongTimeSource's read() is protected (the library's own lazy zero); kind 4 stays out.
            // 4 -> {
            //     (target as AbstractLongTimeSource).a()
            // }
            5 -> {
                (target as WidgetsFragment).viewModel.onAction(BackPressHostAction)
                Unit
            }
            6 -> {
                val activity = target as FeedbackActivity
                // This never returns null. A missing KEY_CONFIG extra throws
                // IllegalStateException.
                IntentCompat.getParcelableExtra(activity.intent, "KEY_CONFIG", FeedbackConfig::class.java)
                    ?: throw IllegalStateException("Intent does not contain a parcelable value with the key: KEY_CONFIG.")
            }
            // androidx.room's AndroidSQLiteDriverConnectionPool keeps driver and fileName private (the library's own lazy); kind 7 stays out.
            // 7 -> {
            //     val opener = target as ConnectionOpener
            //     val connection = opener.driver.open(opener.fileName)
            //     // This cast throws ClassCastException if the driver opens any other connection
            //     // type.
            //     ConnectionWrapper(connection as AndroidSQLiteConnection)
            // }
            // TextPainter is not in the tree yet; kind 8 comes back with it.
            // 8 -> {
            //     (target as TextPainter).paint.fontMetrics
            // }
            9 -> {
                val activity = target as PurchaseActivity
                IntentCompat.getParcelableExtra(activity.intent, "KEY_CONFIG", PurchaseConfig::class.java)
                    ?: throw IllegalStateException("Intent does not contain a parcelable value with the key: KEY_CONFIG.")
            }
            // MainScreenJob is not in the tree yet; kind 10 comes back with it.
            // 10 -> {
            //     val activity = target as MainActivity
            //     // launch returns at once. The job runs in the activity's lifecycleScope and is
            //     // cancelled when the activity is destroyed.
            //     activity.lifecycleScope.launch(block = MainScreenJob(activity, null, 7))
            //     Unit
            // }
            11 -> {
                (target as Job?)?.cancel(null)
                Unit
            }
            12 -> {
                (target as WidgetsTutorialFragment).viewModel.onAction(WidgetTutorialBackAction)
                Unit
            }
            // SubscriptionResources is not in the tree; kind 13 comes back with it.
            // 13 -> {
            //     SubscriptionResources((target as PricesPresenter).context)
            // }
            // SpringTitleAnimator is not in the build yet; kind 14 comes back with it.
            // 14 -> {
            //     (target as SpringTitleAnimator).content
            // }
            // SurfaceLabelView is not in the tree yet; kind 15 comes back with it.
            // 15 -> {
            //     val view = target as SurfaceLabelView
            //     // A new Paint is built on every call. The colour is resolved through the view's
            //     // context so its theme applies.
            //     val paint = Paint()
            //     paint.color = ContextCompat.getColor(view.context, R.color.surface_bright)
            //     paint
            // }
            16 -> {
                (target as ViewBindingSpec).viewBindingClass.getMethod("bind", View::class.java)
            }
            // ContentScrollView is not in the build yet; kind 17 comes back with it.
            // 17 -> {
            //     val view = target as ContentScrollView
            //     // This throws IllegalStateException when the resource cannot be resolved to a
            //     // drawable.
            //     checkNotNull(ContextCompat.getDrawable(view.context, view.shadowDrawableRes))
            // }
            // PlanLabelFormatter is not in the tree yet; kind 18 comes back with it.
            // 18 -> {
            //     (target as PlanLabelFormatter).label
            // }
            // ActivityViewBinder is not in the build yet; kind 19 comes back with it.
            // 19 -> {
            //     (target as ActivityViewBinder).bindingClass.getMethod("bind", View::class.java)
            // }
            // PlanListAdapter is not in the tree yet; kind 20 comes back with it.
            // 20 -> {
            //     (target as PlanListAdapter.PlanViewHolder).planView
            // }
            21 -> {
                // Dips are converted with the system display metrics, not the view's own. For
                // example, 4dp at density 2.0 gives 8px.
                val view = target as PromoLabelVertical
                // 4dp rounded corners
                val drawable = MaterialShapeDrawable(
                    ShapeAppearanceModel().withCornerSize(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4.0f,
                            Resources.getSystem().displayMetrics,
                        )
                    )
                )
                // The returned drawable is the same instance that is set as the background.
                view.background = drawable
                drawable
            }
            22 -> {
                (target as ViewHolderBinder<*>).viewBindingClass.getMethod("bind", View::class.java)
            }
            // ViewBindingFactory is not in the tree; ViewHolderBinder does the same bind(View) lookup.
            else -> {
                (target as ViewHolderBinder<*>).viewBindingClass.getMethod("bind", View::class.java)
            }
        }
    }
}
