/*
 * Holds a DateFormatProvider so that the class can implement DateFormatAware.
 */
package app.calculator

import app.activity.DateFormatProvider

class DateFormatHolder(
    val dateFormatProvider: DateFormatProvider
) : DateFormatAware
