/*
 * Wraps a button's text resource ID as a Parcelable value so it can be stored in bundles and
 * intents.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InteractionDialogButton(val textResId: Int): Parcelable
