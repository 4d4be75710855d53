// callUndeliveredElement is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ixvonia.ui

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updatePadding
import app.editor.IxvoNiaFragment
import app.tutorial.WidgetsFragment
import app.ui.settings.SettingsFragment
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.settings.databinding.FragmentSettingsBinding
import com.zenrolio.aicalc.feature.widgets.databinding.FragmentWidgetsBinding
import com.zenrolio.aicalc.feature.widgets.databinding.FragmentWidgetsTutorialBinding
import layout.LazyFactory
import transform.FlowTransform
import kotlin.coroutines.CoroutineContext
import ui.insets.InitialPadding
import app.screen.ScreenAspectRatio
import settings.separators.SeparatorsFragment
import kotlinx.coroutines.internal.callUndeliveredElement
import app.util3.ViewFinder
import widgets.tutorial.WidgetsTutorialFragment
import androidx.core.view.WindowInsetsCompat as WindowInsets2

// Callback shared by several call sites; type picks the behaviour
class InsetsPaddingHandler(
    val type: Int,
    val owner: Any?,
    val target: Any?
) : FlowTransform {

    /**
     * The type fixed at construction picks the branch, and it also decides how owner, target and
     * the third argument are cast. In the padding kinds, target is the view to pad and owner is
     * the fragment whose inAppController can suppress the bottom inset. A wrong pairing of type
     * and objects throws ClassCastException.
     */
    override fun invoke(first: View, second: WindowInsets2, third: InitialPadding) {
        when (type) {
            0 -> {
                val fragment = owner as IxvoNiaPromoFragment
                val view = target as View
                val windowInsets2 = second as WindowInsets2
                val initialPadding2 = third as InitialPadding
                // Every inset-reading branch queries the same mask.
                val insets = windowInsets2.getInsets(519)
                // When LazyFactory.isInsetIgnored is true for the fragment's controller, the
                // bottom inset counts as 0, so insets.bottom of 48 adds nothing.
                val systemBarsBottomInset =
                    if (LazyFactory.isInsetIgnored(fragment.inAppController)) 0 else insets.bottom
                // Padding is built from the recorded initial padding, not the current padding, so
                // repeated inset passes don't stack. With an initial top of 16 and insets.top of
                // 24, the top padding is 40 on every pass.
                val topInset = initialPadding2.top + insets.top
                val bottomInset = initialPadding2.bottom + systemBarsBottomInset
                // Left and right padding keep their current values, and only top and bottom follow
                // the insets.
                view.setPadding(view.paddingLeft, topInset, view.paddingRight, bottomInset)
            }

            1 -> {
                val fragment = owner as SettingsFragment
                val view = target as View
                val windowInsets2 = second as WindowInsets2
                val initialPadding2 = third as InitialPadding
                val insets = windowInsets2.getInsets(519)
                val systemBarsBottomInset =
                    if (LazyFactory.isInsetIgnored(fragment.inAppController)) 0 else insets.bottom
                val topInset = initialPadding2.top + insets.top
                // Only the top of the target follows the insets here. The bottom inset goes to the
                // binding's scrollContainer, set to the raw inset with no initial padding added.
                view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
                (fragment.binding as FragmentSettingsBinding).scrollContainer.updatePadding(
                    bottom = systemBarsBottomInset
                )
            }

            2 -> {
                val fragment = owner as SeparatorsFragment
                val view = target as View
                val windowInsets2 = second as WindowInsets2
                val initialPadding2 = third as InitialPadding
                val insets = windowInsets2.getInsets(519)
                val systemBarsBottomInset =
                    if (LazyFactory.isInsetIgnored(fragment.inAppController)) 0 else insets.bottom
                val topInset = initialPadding2.top + insets.top
                val bottomInset = initialPadding2.bottom + systemBarsBottomInset

                // Same arithmetic as kind 0.
                view.setPadding(view.paddingLeft, topInset, view.paddingRight, bottomInset)
            }

            3 -> {
                val fragment = owner as WidgetsFragment
                val view = target as View
                val windowInsets2 = second as WindowInsets2
                val initialPadding2 = third as InitialPadding
                val insets = windowInsets2.getInsets(519)
                val systemBarsBottomInset =
                    if (LazyFactory.isInsetIgnored(fragment.inAppController)) 0 else insets.bottom
                val topInset = initialPadding2.top + insets.top
                // Same split as kind 1, with the bottom inset placed on the widgets binding's
                // scrollContainer.
                view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
                (fragment.binding as FragmentWidgetsBinding).scrollContainer.updatePadding(
                    bottom = systemBarsBottomInset
                )
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = owner as Function1<Any?, Unit>
                // In this kind the third argument carries a coroutine context and the insets
                // argument is unused.
                val context = third as CoroutineContext

                // Target is passed as the element to kotlinx.coroutines' internal
                // callUndeliveredElement, which is why the file suppresses invisible-member
                // checks.
                callback.callUndeliveredElement(target, context)
            }

            5 -> {
                val fragment = owner as WidgetsTutorialFragment
                val view = target as View
                val windowInsets2 = second as WindowInsets2
                val initialPadding2 = third as InitialPadding
                val insets = windowInsets2.getInsets(519)
                val systemBarsBottomInset =
                    if (LazyFactory.isInsetIgnored(fragment.inAppController)) 0 else insets.bottom
                val topInset = initialPadding2.top + insets.top
                // Top handling matches kind 1, but the bottom inset is applied to the tutorial
                // binding's rootView.
                view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
                (fragment.binding as FragmentWidgetsTutorialBinding).rootView.updatePadding(
                    bottom = systemBarsBottomInset
                )
            }

            // OwnerLock is kotlinx.coroutines' MutexImpl, whose owner is private; nothing here builds kind 6.
            // 6 -> {
            //     val lock = owner as OwnerLock
            //     val waiter = target as OwnerLock.Waiter
            //
            //     // Hand the lock to the waiter's owner, then release it for that owner
            //     OwnerLock.ownerUpdater.set(lock, waiter.owner)
            //     lock.release(waiter.owner)
            // }

            else -> {
                // Any type not matched above lands here. It positions camera controls with margins
                // instead of padding, and the initial padding is not used.
                val fragment = owner as IxvoNiaFragment
                val view = target as View
                val windowInsets2 = second as WindowInsets2
                val insets = windowInsets2.getInsets(519)
                val systemBarsBottomInset =
                    if (LazyFactory.isInsetIgnored(fragment.inAppController)) 0 else insets.bottom

                val cameraTopControlsMarginTop =
                    fragment.resources.getDimensionPixelOffset(R.dimen.camera_top_controls_margin_top)
                // For example, a 12px dimension plus insets.top of 24 gives a top margin of 36.
                val topMargin = cameraTopControlsMarginTop + insets.top

                val context = view.context
                // Screen metrics are read from ViewFinder on each pass.
                val screenMetrics = ViewFinder.getScreenInfo(context)
                // Aspect ratios up to and including WIDESCREEN take the normal bottom-margin
                // dimension, and taller ratios take the large one.
                val captureButtonBottomMargin =
                    if (screenMetrics.aspectRatio <= ScreenAspectRatio.WIDESCREEN) {
                        context.resources
                            .getDimensionPixelSize(R.dimen.camera_capture_button_bottom_margin)
                    } else {
                        context.resources
                            .getDimensionPixelSize(R.dimen.camera_capture_button_bottom_margin_large)
                    }
                // For example, a bottom inset of 48 plus a 32px button margin gives 80, or 32
                // alone when the inset is ignored.
                val bottomMargin = systemBarsBottomInset + captureButtonBottomMargin

                // For each of the three views, the existing margins are read with safe casts that
                // default to 0, and then only one side is rewritten. The final cast is unchecked,
                // so each view's layout params must be MarginLayoutParams.
                var view2: View = fragment.binding.topControls
                var marginLayoutParams = view2.layoutParams as? MarginLayoutParams
                val startMargin = marginLayoutParams?.leftMargin ?: 0

                marginLayoutParams = view2.layoutParams as? MarginLayoutParams
                val endMargin = marginLayoutParams?.rightMargin ?: 0

                marginLayoutParams = view2.layoutParams as? MarginLayoutParams
                val bottomMargin2 = marginLayoutParams?.bottomMargin ?: 0

                marginLayoutParams = view2.layoutParams as MarginLayoutParams
                marginLayoutParams.leftMargin = startMargin
                marginLayoutParams.topMargin = topMargin
                marginLayoutParams.rightMargin = endMargin
                marginLayoutParams.bottomMargin = bottomMargin2
                // Assigning layoutParams back to the view makes the view request a new layout with
                // the changed margins.
                view2.layoutParams = marginLayoutParams

                // The capture button keeps its left, top and right margins, and only its bottom
                // margin takes the inset-adjusted value.
                view2 = fragment.binding.captureButton
                marginLayoutParams = view2.layoutParams as? MarginLayoutParams
                val startMargin2 = marginLayoutParams?.leftMargin ?: 0

                marginLayoutParams = view2.layoutParams as? MarginLayoutParams
                val topMargin3 = marginLayoutParams?.topMargin ?: 0

                marginLayoutParams = view2.layoutParams as? MarginLayoutParams
                val endMargin2 = marginLayoutParams?.rightMargin ?: 0

                marginLayoutParams = view2.layoutParams as MarginLayoutParams
                marginLayoutParams.leftMargin = startMargin2
                marginLayoutParams.topMargin = topMargin3
                marginLayoutParams.rightMargin = endMargin2
                marginLayoutParams.bottomMargin = bottomMargin
                view2.layoutParams = marginLayoutParams

                val context2 = view.context
                // The same screen metrics as a few lines above.
                val screenMetrics2 = ViewFinder.getScreenInfo(context2)
                // This uses the same aspect-ratio test as above, but picks between the
                // capture-button top-margin dimensions.
                val topMarginDef =
                    if (screenMetrics2.aspectRatio <= ScreenAspectRatio.WIDESCREEN) {
                        context2.resources
                            .getDimensionPixelSize(R.dimen.camera_capture_button_top_margin)
                    } else {
                        context2.resources
                            .getDimensionPixelSize(R.dimen.camera_capture_button_top_margin_large)
                    }
                // The zoom layout's bottom margin is set to the capture-button top-margin
                // dimension chosen above, and its other margins are kept.
                view2 = fragment.binding.zoomLayout
                marginLayoutParams = view2.layoutParams as? MarginLayoutParams
                val startMargin3 = marginLayoutParams?.leftMargin ?: 0

                marginLayoutParams = view2.layoutParams as? MarginLayoutParams
                val topMargin4 = marginLayoutParams?.topMargin ?: 0

                marginLayoutParams = view2.layoutParams as? MarginLayoutParams
                val endMargin3 = marginLayoutParams?.rightMargin ?: 0

                marginLayoutParams = view2.layoutParams as MarginLayoutParams
                marginLayoutParams.leftMargin = startMargin3
                marginLayoutParams.topMargin = topMargin4
                marginLayoutParams.rightMargin = endMargin3
                marginLayoutParams.bottomMargin = topMarginDef
                view2.layoutParams = marginLayoutParams
            }
        }
        // Unit is returned explicitly for every branch.
        return Unit
    }
}
