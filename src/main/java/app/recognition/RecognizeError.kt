package app.recognition

import androidx.annotation.StringRes

/** A photo that gave no equation; [messageRes] says why. */
data class RecognizeError(@StringRes val messageRes: Int) : RecognizeResult
