package app.home

import events.DefaultEventParams
import interaction.DialogCloseEvent
import app.interaction.DialogEvent
import logging.Log
import kotlin.jvm.internal.Ref

/**
 * Shares the flag with FlagSetter; both must get the same BooleanRef instance.
 */
class WidgetCloseLogger(val shownFlag: Ref.BooleanRef) : suspend (DialogEvent) -> Unit {
        override suspend fun invoke(p1: DialogEvent) {
            // Logs the close only when no promo action set the flag first, so an action that
            // closes the sheet is not also counted as a close.
            if (p1 is DialogCloseEvent && !shownFlag.element) {
                Log.logEvent("WidgetWNScreenClose", DefaultEventParams(29))
            }
        }
    }
