/*
 * Splits a dotted version given as ints into major, minor and patch, filling missing slots with
 * -1, plus any extra components. Equality needs the same concrete class and compares all four
 * parts.
 */
package metadata.proto

abstract class BinaryVersion(vararg val numbers: Int) {
    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1
    val patch: Int = numbers.getOrNull(2) ?: -1
    /**
     * The 1024 limit is checked only when there are extra components, and breaking it throws from
     * the constructor.
     */
    val extraVersions: List<Int> = if (numbers.size > 3) {
        if (numbers.size > 1024) {
            throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
        }
        numbers.asList().subList(3, numbers.size).toList()
    } else {
        emptyList()
    }

    /**
     * Compares major, then minor, then patch, ignoring extras. For example, 1.4.2 is at least
     * 1.4.0 and 1.3.9, but not 1.5.0.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    /**
     * Stops at the first -1, so numbers 1, -1, 3 give just 1.
     */
    private val internalName: List<Int>
        get() {
            val list = ArrayList<Int>()
            for (number in numbers) {
                if (number == -1) break
                list.add(number)
            }
            return list
        }

    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false

        @Suppress("UNCHECKED_CAST")
        other as BinaryVersion

        return major == other.major &&
            minor == other.minor &&
            patch == other.patch &&
            extraVersions == other.extraVersions
    }

    /**
     * Each step computes 32 times the running value plus the next part: major 1 and minor 2 give
     * 34 before the patch is added.
     */
    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraVersions.hashCode()
        return result
    }

    override fun toString(): String {
        val result = internalName
        // An empty vararg, or one starting with -1, prints "unknown"; numbers 1, 9, 0 print 1.9.0.
        return if (result.isEmpty()) "unknown" else result.joinToString(".")
    }

    companion object
}
