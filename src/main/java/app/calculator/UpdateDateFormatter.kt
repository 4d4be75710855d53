/*
 * Uses the default locale's SHORT style, with a formatter built on each call; a LocalDateTime has
 * no zone, so none is needed.
 */
package app.calculator

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Writes the rates' update time as a short local date and time.
 */
class UpdateDateFormatter {
    fun formatAsString(dateTime: LocalDateTime): String =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).format(dateTime)
}
