/*
 * Hands the view, insets and initial padding that doOnApplyWindowInsets supplies straight to the
 * caller's untyped rule.
 */
package app.views

import android.view.View
import viewinsets.doOnApplyWindowInsets

/**
 * Applies [rule] (view, insets, initial padding) each time this view gets window insets.
 */
fun View.applyPadding(rule: (Any?, Any?, Any?) -> Any?) {
    doOnApplyWindowInsets(this) { v, insets, initialPadding -> rule(v, insets, initialPadding) }
}
