/*
 * Stores one Bundle key and uses it in three roles: a Fragment property delegate that reads and
 * writes that key in the fragment's arguments, an EmojiMatchFilter that flags glyphs whose source
 * text equals the key, and a holder that copy() and toPurchase() turn into new objects. The key is
 * set by a constructor, setKey or useInAppType, and copy and toPurchase throw when it is still
 * null.
 */
package app.fragmentargs

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import androidx.datastore.preferences.protobuf.w_2
import androidx.fragment.app.Fragment
import app.billing.PurchaseTokenParams
import app.emoji.EmojiGlyph
import app.emoji.EmojiMatchFilter
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class FragmentArgumentDelegate : ReadWriteProperty<Fragment, Any>, EmojiMatchFilter {
    @JvmField
    var key: String? = null

    constructor()

    constructor(key: String?) {
        this.key = key
    }

    /**
     * Takes the key from source.a, which must be a String or null, or the cast throws
     * ClassCastException.
     */
    constructor(source: w_2) {
        this.key = source.a as String?
    }

    /**
     * Returns a new instance with the same key; a null key throws IllegalArgumentException
     * instead.
     */
    fun copy(): FragmentArgumentDelegate {
        if (this.key != null) {
            val copy = FragmentArgumentDelegate()
            copy.key = this.key
            return copy
        }
        throw IllegalArgumentException("Product type must be set")
    }

    /**
     * Wraps the key as the purchase token of a new PurchaseTokenParams; a null key throws.
     */
    fun toPurchase(): PurchaseTokenParams {
        val key = this.key
        if (key != null) {
            val params = PurchaseTokenParams()
            params.purchaseToken = key
            return params
        }
        throw IllegalArgumentException("Purchase token must be set")
    }

    fun useInAppType() {
        this.key = "inapp"
    }

    fun setKey(key: String?) {
        this.key = key
    }

    /**
     * Compares the text from start (inclusive) to end (exclusive) with the key by content, and
     * TextUtils.equals also matches when both are null. On a match the glyph flags change, for
     * example 11 becomes (11 and 3) or 4 = 7, and the method returns false. Any other text returns
     * true and leaves the glyph untouched.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        if (TextUtils.equals(source.subSequence(start, end), this.key)) {
            // keep the two lowest flag bits and set the third one
            glyph.flags = (glyph.flags and 3) or 4
            return false
        }
        return true
    }

    fun getKey(): String? {
        return this.key
    }

    /**
     * Returns this same delegate.
     */
    override fun getResult(): Any {
        return this
    }

    /**
     * Throws IllegalStateException naming the property when the fragment has no arguments Bundle
     * or the key has no non-null entry.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Any {
        val value = thisRef.arguments?.get(this.key)
        return checkNotNull(value) { "Property " + property.name + " could not be read" }
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any) {
        var arguments = thisRef.arguments
        // Creates and attaches a Bundle when the fragment has none, so the puts below land in the
        // fragment's own arguments.
        if (arguments == null) {
            arguments = Bundle()
            thisRef.arguments = arguments
        }
        // The type checks run in order and the first match wins. Bundle is tested before
        // Parcelable, so a Bundle goes through putBundle, and CharSequence is tested before
        // Parcelable, so a parcelable text is stored as a CharSequence.
        val key = this.key
        if (value is Boolean) {
            arguments.putBoolean(key, value)
            return
        }
        if (value is Byte) {
            arguments.putByte(key, value)
            return
        }
        if (value is Char) {
            arguments.putChar(key, value)
            return
        }
        if (value is Double) {
            arguments.putDouble(key, value)
            return
        }
        if (value is Float) {
            arguments.putFloat(key, value)
            return
        }
        if (value is Int) {
            arguments.putInt(key, value)
            return
        }
        if (value is Long) {
            arguments.putLong(key, value)
            return
        }
        if (value is Short) {
            arguments.putShort(key, value)
            return
        }
        if (value is IBinder) {
            arguments.putBinder(key, value)
            return
        }
        if (value is Size) {
            arguments.putSize(key, value)
            return
        }
        if (value is SizeF) {
            arguments.putSizeF(key, value)
            return
        }
        if (value is Bundle) {
            arguments.putBundle(key, value)
            return
        }
        if (value is CharSequence) {
            arguments.putCharSequence(key, value)
            return
        }
        if (value is Parcelable) {
            arguments.putParcelable(key, value)
            return
        }
        if (value is BooleanArray) {
            arguments.putBooleanArray(key, value)
            return
        }
        if (value is ByteArray) {
            arguments.putByteArray(key, value)
            return
        }
        if (value is CharArray) {
            arguments.putCharArray(key, value)
            return
        }
        if (value is DoubleArray) {
            arguments.putDoubleArray(key, value)
            return
        }
        if (value is FloatArray) {
            arguments.putFloatArray(key, value)
            return
        }
        if (value is IntArray) {
            arguments.putIntArray(key, value)
            return
        }
        if (value is LongArray) {
            arguments.putLongArray(key, value)
            return
        }
        if (value is ShortArray) {
            arguments.putShortArray(key, value)
            return
        }
        // Object arrays are routed by element type. An Array<String> meets the String check before
        // CharSequence and uses putStringArray, an Array<Int> has a Serializable component type
        // and is stored whole with putSerializable, and an Array<Any> fails every check and
        // throws.
        if (value is Array<*>) {
            val componentType = requireNotNull(value.javaClass.componentType)
            if (Parcelable::class.java.isAssignableFrom(componentType)) {
                @Suppress("UNCHECKED_CAST")
                arguments.putParcelableArray(key, value as Array<Parcelable>)
                return
            }
            if (String::class.java.isAssignableFrom(componentType)) {
                @Suppress("UNCHECKED_CAST")
                arguments.putStringArray(key, value as Array<String>)
                return
            }
            if (CharSequence::class.java.isAssignableFrom(componentType)) {
                @Suppress("UNCHECKED_CAST")
                arguments.putCharSequenceArray(key, value as Array<CharSequence>)
                return
            }
            if (!Serializable::class.java.isAssignableFrom(componentType)) {
                val canonicalName = componentType.canonicalName
                throw IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + key + "\"")
            }
            arguments.putSerializable(key, value as Serializable)
            return
        }
        // Any other value must be Serializable; otherwise the message names its class, which is
        // null for anonymous classes.
        if (value !is Serializable) {
            val canonicalName = value.javaClass.canonicalName
            throw IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + "\"")
        }
        arguments.putSerializable(key, value)
    }

    companion object {
        @JvmStatic
        fun create(): FragmentArgumentDelegate {
            return FragmentArgumentDelegate()
        }
    }
}
