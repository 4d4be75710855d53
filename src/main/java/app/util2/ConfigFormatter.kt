/*
 * Gathers small static helpers: hash-combining steps, string and StringBuilder concatenation in
 * fixed argument orders, unit conversion to pixels, Dagger provider wrapping, Kotlin
 * property-reference creation, and closing of several resource kinds. Functions that return a
 * String build a fresh value, while those taking a StringBuilder first argument append into that
 * caller's builder and change it.
 */
package app.util2

import android.content.res.Resources
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.TypedValue
import androidx.fragment.app.Fragment
import app.di.ApplicationComponent
import app.di.SwitchingProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.math.roundToInt
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

object ConfigFormatter {
    /**
     * Counts from the end: with a list of size 3, receiver 1 reads index 2; 0 or a value above the
     * size throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromEnd(receiver: Int, array: List<Any?>): Any? {
        return array[array.size - receiver]
    }
    @JvmStatic
    fun stateName(state: Int): String {
        // Unknown codes return the four-letter text "null", not a null reference.
        return when (state) {
            1 -> "ENQUEUED"
            2 -> "IN_PROGRESS"
            3 -> "COMPLETED"
            else -> "null"
        }
    }
    /**
     * Converts with the system's display metrics rather than an app context's; unit is a
     * TypedValue COMPLEX_UNIT constant, and with COMPLEX_UNIT_DIP at density 2.0, value 10.5 gives
     * 21.
     */
    @JvmStatic
    fun dpToPx(unit: Int, value: Float): Int {
       val dm=Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(unit,value,dm).roundToInt()
    }
    /**
     * Int.hashCode is the value itself, so value 3, ret 0 and receiver 31 give 93; products wrap
     * on overflow.
     */
    @JvmStatic
    fun combineIntHash(value: Int, ret: Int, receiver: Int): Int {
        return (value.hashCode() + ret) * receiver
    }

    /**
     * Here name is the amount added to the hash and ret is the multiplier.
     */
    @JvmStatic
    fun combineStringHash(name: Int, ret: Int, receiver: String): Int {
        return (receiver.hashCode() + name) * ret
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so true, 0 and 31 give 38161.
     */
    @JvmStatic
    fun combineBooleanHash(value: Int, multiplier: Int, receiver: Boolean): Int {
        return (receiver.hashCode() + value) * multiplier
    }
    /**
     * DoubleCheck caches, so the switching provider for index is asked at most once and later get
     * calls return that same object.
     */
    @JvmStatic
    fun wrapFlowAt(composite: ApplicationComponent, index: Int): javax.inject.Provider<Any> {
        return dagger.internal.DoubleCheck.provider(SwitchingProvider<Any>(composite, index))
    }
    /**
     * Output order is str1, start, str2, end: 1, 2, "[" and ".." give "[1..2".
     */
    @JvmStatic
    fun joinFormatted(start: Int, end: Int, str1: String, str2: String): String {
        return StringBuilder(str1)
            .append(start)
            .append(str2)
            .append(end)
            .toString()
    }
    /**
     * The string comes first: appendInt(5, "n=") gives "n=5".
     */
    @JvmStatic
    fun appendInt(prefix: Int, suffix: String): String {
        return StringBuilder(suffix)
            .append(prefix)
            .toString()
    }
    @JvmStatic
    fun appendLong(str: String, value: Long): String {
        return StringBuilder(str)
            .append(value)
            .toString()
    }
    /**
     * The fragment is appended through its toString.
     */
    @JvmStatic
    fun appendFragment(prefix: String, receiver: Fragment, suffix: String): String {
        return StringBuilder(prefix)
            .append(receiver)
            .append(suffix)
            .toString()
    }
    @JvmStatic
    fun concat(str: String, other: String): String {
        return str + other
    }
    @JvmStatic
    fun concatThree(str: String, first: String, second: String): String {
        return str + first + second
    }
    @JvmStatic
    fun appendBuilder(str: String, receiver: StringBuilder): String {
        return str + receiver
    }
    @JvmStatic
    fun appendIntAndText(prefix: StringBuilder, value: Int, receiver: String): String {
        return prefix.append(value)
            .append(receiver)
            .toString()
    }
    @JvmStatic
    fun appendStringAndChar(prefix: StringBuilder, value: String, receiver: Char): String {
        return prefix.append(value)
            .append(receiver)
            .toString()
    }
    @JvmStatic
    fun appendTwo(first: StringBuilder, prefix: String, suffix: String): String {
        return first.append(prefix)
            .append(suffix)
            .toString()
    }
    @JvmStatic
    fun appendBooleanAndText(prefix: StringBuilder, value: Boolean, receiver: String): String {
        return prefix.append(value)
            .append(receiver)
            .toString()
    }
    /**
     * Order is suffix, prefix, receiver; the builder is returned for further appends.
     */
    @JvmStatic
    fun builderOf(prefix: Int, suffix: String, receiver: String): StringBuilder {
        return StringBuilder(suffix)
            .append(prefix)
            .append(receiver)
    }
    @JvmStatic
    fun startBuilder(receiver: String): StringBuilder {
        val sb=StringBuilder()
            return sb.append(receiver)
    }
    @JvmStatic
    fun buildThree(str1: String, str2: String, receiver: String): StringBuilder {
        return StringBuilder(str1)
            .append(str2)
            .append(receiver)
    }
    /**
     * value is passed where the reference takes the property name, name where it takes the
     * signature, and arity as its flags.
     */
    @JvmStatic
    fun createMutableProperty(
        obj: Class<*>,
        value: String,
        name: String,
        arity: Int
    ): KMutableProperty1<*, *> {
        return Reflection.mutableProperty1(MutablePropertyReference1Impl(obj, value, name, arity))
    }
    /**
     * Same argument mapping as createMutableProperty, yielding a read-only reference.
     */
    @JvmStatic
    fun createProperty(obj: Class<*>, value: String, name: String, arity: Int): KProperty1<*, *> {
        return Reflection.property1(PropertyReference1Impl(obj, value, name, arity))
    }
    /**
     * A null receiver matches no branch and throws IllegalArgumentException.
     */
    @JvmStatic
    fun closeResource(receiver: AutoCloseable?) {
         when {
            receiver is AutoCloseable -> {
                receiver.close()
            }

            receiver is ExecutorService -> {
                // The shared common pool is left running.
                if (receiver !== ForkJoinPool.commonPool()) {

                    val service = receiver as ExecutorService
                    // Waits until terminated; the first interrupt forces shutdownNow and is re-asserted at the end
                    var terminated = service.isTerminated
                    if (!terminated) {
                        service.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                // Each wait lasts up to one day; the loop repeats until
                                // termination is reported, and any interrupt after the first is
                                // only absorbed.
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    service.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }

            receiver is TypedArray -> {
                receiver.recycle()
            }

            receiver is MediaMetadataRetriever -> {
                receiver.release()
            }

            receiver is MediaDrm -> {
                receiver.release()
            }

            else -> throw IllegalArgumentException()
        }
    }
    /**
     * Appends str2, part2, part3 and prefix into str1 in that order and returns nothing, so the
     * caller reads str1 afterwards.
     */
    @JvmStatic
    fun appendFour(
        str1: StringBuilder,
        str2: String,
        part2: String,
        part3: String,
        prefix: String
    ) {
        str1.append(str2)

        str1.append(part2)

        str1.append(part3)

        str1.append(prefix)
    }
    /**
     * Same order as buildThree but returns a String.
     */
    @JvmStatic
    fun joinThree(str1: String, str2: String, receiver: String): String {
        return StringBuilder(str1)
            .append(str2)
            .append(receiver)
            .toString()
    }

    /** One step of a data-class hash: (acc + value) * factor. */
    @JvmStatic
    fun combineHash(value: Int, acc: Int, factor: Int): Int = (acc + value) * factor
}
