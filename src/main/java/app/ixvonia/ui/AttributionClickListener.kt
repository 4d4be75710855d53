package app.ixvonia.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.logEvent
import kotlinx.coroutines.launch
// import androidx.lifecycle.viewModelScope
// import app.common.logEvent
// import app.converter.CurrencyClickAction
// import app.hints.HintView
import app.history.listeners.HistoryViewClickListener
import app.home.DialogDismissedEvent
// import app.items.ClickableItem
// import app.keypad.KeypadKey
// import app.start.StartFragment
// import com.zenrolio.aicalc.design.widget.keypad.KeypadLayout
import com.zenrolio.aicalc.feature.settings.ui.widget.SwitchSetting
// import com.zenrolio.foundation.advertising.admob.nativead.internal.RemoveAdsViewWrapper
import com.zenrolio.foundation.advertising.inhouse.DefaultInHouseConfiguration
import com.zenrolio.foundation.advertising.inhouse.variant.InHouseAdVariant
// import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
// import com.google.android.material.datepicker.MaterialDatePicker
// import com.inmobi.media.O6
// import com.inmobi.media.k2_2
// import com.inmobi.media.o8_2
import app.dialog.DialogHost
import events.EventBus
// import kotlinx.coroutines.launch
import subscription.ui.AppBarPresenter
import subscription.ui.CallbackAdapter
import subscription.ui.PricesPresenter

/** Handles clicks for several views; [caseIndex] selects the handler run on [target]. */
class AttributionClickListener(
    val target: Any?,
    val caseIndex: Int,
) : View.OnClickListener {
    /**
     * Casts happen on each click, not at construction, so a wrong target type fails only when
     * clicked. Indices above 17, and negatives, reach the keypad branch.
     */
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val fragment = target as IxvoNiaPromoFragment
                val viewModel = fragment.viewModel
                // The event is logged before the job is launched, so it is recorded even if the
                // job later fails.
                viewModel.analytics.logEvent("PreSubscriptionScreenContinueClick")
                // The promo's continue step: the camera permission, then on to the camera screen.
                viewModel.viewModelScope.launch { StartupStepLambda(1, viewModel).run() }
            }
            1 -> {
                (target as CallbackAdapter).invoke(view)
            }
            // DEFECT(kind 2): needs app.start.StartFragment (not in the build yet)
//          2 -> {
//              val fragment = target as StartFragment
//              // The "button" argument tells onStartClick where the start request came from.
//              fragment.viewModel.onStartClick("button")
//          }
            // DEFECT(kind 3): needs app.items.ClickableItem (not in the build yet)
//          3 -> {
//              (target as ClickableItem).onClick.invoke()
//          }
            // DEFECT(kind 4): needs MaterialDatePicker.h (not in the build yet)
//          4 -> {
//              // The click is forwarded to MaterialDatePicker.h together with the picker and the
//              // clicked view.
//              MaterialDatePicker.h(target as MaterialDatePicker, view)
//          }
            // DEFECT(kind 5): needs RemoveAdsViewWrapper (not in the build yet)
//          5 -> {
//              RemoveAdsViewWrapper.onRemoveAdsClick(target as Context, view)
//          }
            // DEFECT(kind 6): needs app.converter.CurrencyClickAction (not in the build yet)
//          6 -> {
//              (target as CurrencyClickAction).invoke(view)
//          }
            7 -> {
                DefaultInHouseConfiguration.onVariantClick(target as InHouseAdVariant, view)
            }
            // DEFECT(kind 8): needs com.inmobi.media.O6 (not in the build yet)
//          8 -> {
//              O6.a(target as O6, view)
//          }
            // DEFECT(kind 9): needs com.inmobi.media.k2_2 (not in the build yet)
//          9 -> {
//              k2_2.a(target as k2_2, view)
//          }
            // DEFECT(kind 10): needs com.inmobi.media.o8_2 (not in the build yet)
//          10 -> {
//              o8_2.a(target as o8_2, view)
//          }
            11 -> {
                (target as SwitchSetting).toggle()
            }
            12 -> {
                (target as HistoryViewClickListener).invoke(view)
            }
            // Cases 12 and 13 run the same handler.
            13 -> {
                (target as HistoryViewClickListener).invoke(view)
            }
            // DEFECT(kind 14): needs app.hints.HintView (not in the build yet)
//          14 -> {
//              (target as HintView).visibility = View.GONE
//          }
            15 -> {
                // The widgets promo's button: the dialog host closes the dialog.
                (target as DialogHost).close()
                // Listeners are notified only after the dialog has been closed.
                EventBus.post(DialogDismissedEvent)
            }
            16 -> {
                (target as AppBarPresenter).onBackClick?.invoke()
            }
            17 -> {
                (target as PricesPresenter).onClick?.invoke()
            }
            // DEFECT(kind keypad, else): needs app.keypad.KeypadKey, KeypadLayout.binding (not in the build yet)
//          else -> {
//              val layout = target as KeypadLayout
//              val binding = layout.binding
//              // Each button binding is compared with the clicked view, and the first match sends
//              // its key. A view matching no binding, or a null onKeyClick, makes the click a
//              // no-op.
//              when (view) {
//                  binding.buttonClear -> layout.onKeyClick?.invoke(KeypadKey.CLEAR)
//                  binding.buttonSecondary -> layout.onKeyClick?.invoke(KeypadKey.SECONDARY)
//                  binding.buttonMc -> layout.onKeyClick?.invoke(KeypadKey.MC)
//                  binding.buttonMPlus -> layout.onKeyClick?.invoke(KeypadKey.M_PLUS)
//                  binding.buttonMMinus -> layout.onKeyClick?.invoke(KeypadKey.M_MINUS)
//                  binding.buttonMr -> layout.onKeyClick?.invoke(KeypadKey.MR)
//                  binding.buttonSin -> layout.onKeyClick?.invoke(KeypadKey.SIN)
//                  binding.buttonCos -> layout.onKeyClick?.invoke(KeypadKey.COS)
//                  binding.buttonTan -> layout.onKeyClick?.invoke(KeypadKey.TAN)
//                  binding.buttonSinH -> layout.onKeyClick?.invoke(KeypadKey.SIN_H)
//                  binding.buttonCosH -> layout.onKeyClick?.invoke(KeypadKey.COS_H)
//                  binding.buttonTanH -> layout.onKeyClick?.invoke(KeypadKey.TAN_H)
//                  binding.buttonPi -> layout.onKeyClick?.invoke(KeypadKey.PI)
//                  binding.buttonE -> layout.onKeyClick?.invoke(KeypadKey.E)
//                  binding.buttonSqrt -> layout.onKeyClick?.invoke(KeypadKey.SQRT)
//                  binding.buttonParen -> layout.onKeyClick?.invoke(KeypadKey.PAREN)
//                  binding.buttonPercent -> layout.onKeyClick?.invoke(KeypadKey.PERCENT)
//                  binding.buttonDiv -> layout.onKeyClick?.invoke(KeypadKey.DIV)
//                  binding.buttonLn -> layout.onKeyClick?.invoke(KeypadKey.LN)
//                  binding.buttonLog10 -> layout.onKeyClick?.invoke(KeypadKey.LOG10)
//                  binding.buttonSeven -> layout.onKeyClick?.invoke(KeypadKey.SEVEN)
//                  binding.buttonEight -> layout.onKeyClick?.invoke(KeypadKey.EIGHT)
//                  binding.buttonNine -> layout.onKeyClick?.invoke(KeypadKey.NINE)
//                  binding.buttonMul -> layout.onKeyClick?.invoke(KeypadKey.MUL)
//                  binding.buttonInvert -> layout.onKeyClick?.invoke(KeypadKey.INVERT)
//                  binding.buttonCbrt -> layout.onKeyClick?.invoke(KeypadKey.CBRT)
//                  binding.buttonFour -> layout.onKeyClick?.invoke(KeypadKey.FOUR)
//                  binding.buttonFive -> layout.onKeyClick?.invoke(KeypadKey.FIVE)
//                  binding.buttonSix -> layout.onKeyClick?.invoke(KeypadKey.SIX)
//                  binding.buttonMinus -> layout.onKeyClick?.invoke(KeypadKey.MINUS)
//                  binding.buttonPow2 -> layout.onKeyClick?.invoke(KeypadKey.POW_2)
//                  binding.buttonPowN -> layout.onKeyClick?.invoke(KeypadKey.POW_N)
//                  binding.buttonOne -> layout.onKeyClick?.invoke(KeypadKey.ONE)
//                  binding.buttonTwo -> layout.onKeyClick?.invoke(KeypadKey.TWO)
//                  binding.buttonThree -> layout.onKeyClick?.invoke(KeypadKey.THREE)
//                  binding.buttonPlus -> layout.onKeyClick?.invoke(KeypadKey.PLUS)
//                  binding.buttonFact -> layout.onKeyClick?.invoke(KeypadKey.FACT)
//                  binding.buttonPow3 -> layout.onKeyClick?.invoke(KeypadKey.POW_3)
//                  binding.buttonZero -> layout.onKeyClick?.invoke(KeypadKey.ZERO)
//                  binding.buttonComma -> layout.onKeyClick?.invoke(KeypadKey.COMMA)
//                  binding.buttonBackspace -> layout.onKeyClick?.invoke(KeypadKey.BACKSPACE)
//                  binding.buttonEquals -> layout.onKeyClick?.invoke(KeypadKey.EQUALS)
//              }
//          }
        }
    }
}
