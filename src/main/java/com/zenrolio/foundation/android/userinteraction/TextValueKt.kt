/*
 * Turns a TextValue into displayable text using a Context and sets it on a TextView.
 */
package com.zenrolio.foundation.android.userinteraction

import android.content.Context
import android.widget.TextView

fun TextValue.toCharSequence(context: Context): CharSequence = when(this) {
    is TextValue.Empty -> ""
    is TextValue.Res -> context.getText(resId)
    is TextValue.Raw -> text
    is TextValue.Formatted<*> -> context.getString(resId, *(args as Array<out Any?>))
}

fun TextView.setTextValue(textValue: TextValue) {
    text = textValue.toCharSequence(context)
}
