/*
 * Adds the text captured at construction under the "result" key, so later state changes don't
 * affect it.
 */
package calculator.ui

import android.text.SpannedString
import app.analytics3.ParamsBuilder

// Both events report the same result text.
class ResultEventMapper(private val result: SpannedString, private val index: Int) : (ParamsBuilder) -> Unit {

    override fun invoke(params: ParamsBuilder) {
        when (index) {
            0 -> {
                // toString drops the spans and keeps only the characters.
                params.addString("result", result.toString())
            }
            else -> {
                params.addString("result", result.toString())
            }
        }
    }
}
