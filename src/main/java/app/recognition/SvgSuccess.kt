/*
 * A recognition result carrying SVG text, printed as Success(svg=...).
 */
package app.recognition

data class SvgSuccess(
    val svg: String
) : RecognizeResult {

    override fun toString(): String {
        return "Success(svg=$svg)"
    }
}
