/*
 * Describes text to show without needing a Context yet: a string resource, a formatted resource
 * with arguments, literal text, or nothing. Every case is Parcelable, so it can travel in bundles
 * and intents. Res and Empty use @Parcelize, while Formatted and Raw write their own parcels and
 * have matching creators. The text is resolved later by the toCharSequence extension.
 */
package com.zenrolio.foundation.android.userinteraction

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StringRes
import java.io.Serializable
import kotlinx.parcelize.Parcelize

sealed interface TextValue : Parcelable {

    class Formatted<T : Serializable>(
        @StringRes val resId: Int,
        vararg val args: T,
    ) : TextValue {
        override fun describeContents() = 0

        /**
         * Writes the resource id, then the argument count, then each argument serialized, and
         * createFromParcel must read them back in the same order. For example, Formatted(id, 3, 7)
         * writes id, then 2, then the two Integers.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            dest.writeInt(args.size)
            args.forEach { dest.writeSerializable(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Formatted<*>> = FormattedCreator()
        }

        class FormattedCreator : Parcelable.Creator<Formatted<*>> {
            override fun createFromParcel(parcel: Parcel): Formatted<*> {
                val resId = parcel.readInt()
                val args = Array(parcel.readInt()) { parcel.readSerializable() }
                return Formatted(resId, *args)
            }

            override fun newArray(size: Int): Array<Formatted<*>?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Raw(val text: CharSequence) : TextValue {

        /**
         * TextUtils parcels the CharSequence together with its supported spans, so styling
         * survives the round trip.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            TextUtils.writeToParcel(text, dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Raw> = RawCreator()
        }

        class RawCreator : Parcelable.Creator<Raw> {
            override fun createFromParcel(parcel: Parcel): Raw? {
                val text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                return Raw(text)
            }

            override fun newArray(size: Int): Array<Raw?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Parcelize
    data class Res(
        @StringRes val resId: Int,
    ) : TextValue

    @Parcelize
    data object Empty : TextValue
}
