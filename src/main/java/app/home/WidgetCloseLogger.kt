/*
 * Logs WidgetWNScreenClose when a dialog-close event arrives while the shared flag is still false,
 * that is, before any promo action was handled.
 */
package app.home

import app.analytics4.logEvent
import app.interaction.DialogClosedEvent as DialogCloseEvent
import app.interaction.DialogEvent
import kotlin.jvm.internal.Ref

class WidgetCloseLogger(val shownFlag: Ref.BooleanRef) : suspend (DialogEvent) -> Unit {
        override suspend fun invoke(p1: DialogEvent) {
            if (p1 is DialogCloseEvent && !shownFlag.element) {
                logEvent("WidgetWNScreenClose") {}
            }
        }
    }
