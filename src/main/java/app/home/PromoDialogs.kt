/*
 * Builds and starts promotional interaction dialogs, and registers debug-menu entries for them.
 * The widgets promo logs a show event and watches EventBus. The first PromoActionEvent runs the
 * caller's callback and sets a flag that WidgetCloseLogger reads. As a result, a dialog close is
 * logged only when no promo action came before it.
 */
package app.home

import android.app.Activity
import app.core.BaseActivity
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogImage
import app.core2.RoomDatabaseRef
import app.debug.menu.DebugMenu
import app.analytics4.logEvent
import app.interaction.DialogEvent
import events.EventBus
import interaction.InteractionType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlin.jvm.internal.Ref

object PromoDialogs {

    /**
     * Adds three actions to the debug menu's localization category, each backed by a
     * RoomDatabaseRef with its own numeric argument.
     */
    fun registerDebugActions() {
        val category = DebugMenu.localizationCategory
        DebugMenu.addAction(category, "Show subscription congratulation dialog", action = RoomDatabaseRef(11))
        DebugMenu.addAction(category, "Show widgets promo dialog", action = RoomDatabaseRef(12))
        DebugMenu.addAction(category, "Show \"No Internet toast\"", action = RoomDatabaseRef(13))
    }


    /**
     * Starts a dismissible night-mode dialog with a thank-you image and a single Done button.
     */
    fun showCongratsDialog(activity: Activity) {
        val builder = InteractionDialogConfig.Builder(activity.getString(R.string.congratulations_pro_title)).apply {
            image = InteractionDialogImage(R.drawable.image_thank_you)
            subtitle = activity.getString(R.string.congratulations_pro_description)
            primaryButton = InteractionDialogButton(R.string.done)
            type = InteractionType.DIALOG
            isDismissible = true
            isNightMode = true
            themeResId = R.style.Theme_InteractionDialog_AICalculator
        }
        val config = builder.build()
        InteractionDialog.start(activity, config)
    }

    fun showWidgetsPromo(
        activity: Activity,
        onActionClick: () -> Unit
    ) {
        logEvent("WidgetsWNScreenShow") {}
        // Shared by both collectors below, and stays false until a promo action arrives.
        val shownFlag = Ref.BooleanRef()
        // In the first chain, both onEach steps run before take(1), so the first PromoActionEvent
        // reaches the callback and the flag before the flow completes. The activity must be a
        // BaseActivity, or the cast throws.
        val channel = EventBus.events
        // Handle only the first action taken on the promo
        channel.filterIsInstance<PromoActionEvent>()
            .onEach { onActionClick() }
            .onEach(FlagSetter(shownFlag))
            // A further step, PromoActionStep(2, null), ran here; its body is not in this tree.
            .take(1)
            .launchIn((activity as BaseActivity).lifecycleScope)
        // No take limits this chain, so it keeps handling dialog events until the activity's
        // lifecycle scope is cancelled.
        channel.filterIsInstance<DialogEvent>()
            .onEach(WidgetCloseLogger(shownFlag))
            .launchIn(activity.lifecycleScope)
        // A sheet with a Learn more button, with WidgetsPromoDialogFactory passed as the dialog
        // payload.
        val config = InteractionDialogConfig.Builder(
            activity.getString(R.string.new_screen_title)
        ).apply {
            subtitle = activity.getString(R.string.new_screen_desc)
            primaryButton = InteractionDialogButton(R.string.learn_more)
            type = InteractionType.SHEET
            isNightMode = true
            themeResId = R.style.Theme_InteractionDialog_AICalculator
            payload = WidgetsPromoDialogFactory()
        }.build()
        InteractionDialog.start(activity, config)
    }
}
