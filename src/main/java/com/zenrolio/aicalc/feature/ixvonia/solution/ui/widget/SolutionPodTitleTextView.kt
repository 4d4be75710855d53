package com.zenrolio.aicalc.feature.ixvonia.solution.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The title row of a solution section (a Wolfram pod).
 */
class SolutionPodTitleTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
