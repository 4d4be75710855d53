/*
 * Bundles an Android context, a math input formatter and a date format provider into one object.
 */
package app.history2

import android.content.Context
import app.activity.DateFormatProvider
import app.format.MathInputFormatter

class HistoryDependencies(
    val context: Context,
    val formatter: MathInputFormatter,
    val dateFormatProvider: DateFormatProvider,
)
