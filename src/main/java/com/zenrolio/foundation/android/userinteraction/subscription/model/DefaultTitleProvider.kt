/*
 * Builds a title from a string resource, a space and a PRO or PREMIUM label, coloring only the
 * label, and parcels itself as the resource id plus the suffix enum name.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes

import com.calculator.ai.scientific.photo.maths.solver.free.R

import colors.getColor

import titles.TitleSuffix

public class DefaultTitleProvider(@StringRes public val resId: Int, public val suffix: TitleSuffix = TitleSuffix.PRO) :
    TitleProvider {
    override fun buildTitle(context: Context): SpannedString {
        val builderTitle = SpannableStringBuilder()
        builderTitle.append(context.getString(resId))
        builderTitle.append(" ")
        // Resolves the suffix color from the theme attribute
        val colorMark = getColor(context, R.attr.subscriptionTitleSuffixColor)
        val spanMark = ForegroundColorSpan(colorMark)
        // The span starts after the space, so only the label is colored: a 10-character title
        // makes startSpan 11 and endSpan 11 plus the label length.
        val startSpan = builderTitle.length
        when (suffix) {
            TitleSuffix.PRO -> builderTitle.append(context.getString(R.string.subscription_pro_label))
            TitleSuffix.PREMIUM -> builderTitle.append(context.getString(R.string.localization_premium))
        }
        val endSpan = builderTitle.length
        // The span flag has no later effect, because the builder is copied into an immutable
        // SpannedString before it is returned.
        builderTitle.setSpan(spanMark, startSpan, endSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return SpannedString(builderTitle)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        // The suffix travels as its enum name, so the reader's valueOf throws if the name is not a
        // TitleSuffix constant, and readString()!! throws if the string is null.
        dest.writeString(suffix.name)
    }

    public class DefaultTitleProviderCreator : Parcelable.Creator<DefaultTitleProvider> {
        override fun createFromParcel(parcel: Parcel) = DefaultTitleProvider(
            resId = parcel.readInt(),
            suffix = TitleSuffix.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<DefaultTitleProvider>(size)
    }

    public companion object {
        @JvmField
        @Suppress("unused")
        public val CREATOR: Parcelable.Creator<DefaultTitleProvider> = DefaultTitleProviderCreator()
    }
}
