/*
 * Sets the shared boolean flag to true whenever a PromoActionEvent arrives.
 */
package app.home

import kotlin.jvm.internal.Ref

class FlagSetter(val flag: Ref.BooleanRef) : suspend (PromoActionEvent) -> Unit {
        override suspend fun invoke(p1: PromoActionEvent) {
            flag.element = true
        }
    }
