package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * One answer of a feedback question (item_feedback_quiz).
 */
class RadioButtonRedist @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialRadioButton(context, attrs)
