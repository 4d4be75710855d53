package currency

/**
 * A currency of the converter, by its ISO code.
 */
enum class Currency(val code: String) {
    USD("USD");

    companion object {
        fun parse(code: String): Currency = entries.first { it.code == code }
    }
}
