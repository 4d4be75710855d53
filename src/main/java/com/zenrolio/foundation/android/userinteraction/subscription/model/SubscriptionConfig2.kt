/*
 * Configures a subscription screen: a Builder takes a placement and a SubscriptionType2, derives
 * an analytics label from the type and lets callers switch the theme or enable dark mode, and
 * build produces the immutable config. The config is Parcelable, and withPlacement makes a copy
 * that differs only in placement.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.zenrolio.foundation.android.userinteraction.subscription.R

data class SubscriptionConfig2 internal constructor(
    val type: SubscriptionType2,
    @StyleRes val theme: Int,
    val placement: String,
    val analyticsType: String,
    @StyleRes val noInternetDialogTheme: Int,
    @StyleRes val interactionDialogTheme: Int,
    val darkTheme: Boolean,
    val vibrationEnabled: Boolean,
    val soundEnabled: Boolean
) : Parcelable {

    class Builder(
        private val placement: String,
        private val type: SubscriptionType2
    ) {

        @StyleRes
        private var theme = R.style.Zenrolio_SubscriptionTheme
        private var darkTheme = false

        /**
         * This is computed once, when the Builder is constructed; the when is an expression with
         * no else, so it compiles only while these branches cover every SubscriptionType2 subtype,
         * and any new subtype needs a label here.
         */
        private val analyticsType = when (type) {
            is SubscriptionType2.Standard -> "base"
            is SubscriptionType2.Discount -> "discounts"
            is SubscriptionType2.WinBack -> "win_back"
        }

        /**
         * Overrides the initial theme; the Builder has no way to switch back to it.
         */
        fun setDefaultTheme() {
            this.theme = R.style.Zenrolio_SubscriptionThemeDefault
        }

        fun enableDarkTheme() {
            this.darkTheme = true
        }

        /**
         * This is internal, so only this module can finish a build; the two dialog themes are
         * fixed, and vibration and sound are always false on this path.
         */
        internal fun build(): SubscriptionConfig2 {
            return SubscriptionConfig2(
                type = type,
                theme = theme,
                placement = placement,
                analyticsType = analyticsType,
                noInternetDialogTheme = R.style.Zenrolio_SubscriptionTheme_NoInternetDialogTheme,
                interactionDialogTheme = R.style.Zenrolio_SubscriptionTheme_TransparentTheme,
                darkTheme = darkTheme,
                vibrationEnabled = false,
                soundEnabled = false
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(type, flags)
        out.writeInt(theme)
        out.writeString(placement)
        out.writeString(analyticsType)
        out.writeInt(noInternetDialogTheme)
        out.writeInt(interactionDialogTheme)
        // Booleans are written as 1 or 0 and read back with != 0, so any non-zero int counts as
        // true.
        out.writeInt(if (darkTheme) 1 else 0)
        out.writeInt(if (vibrationEnabled) 1 else 0)
        out.writeInt(if (soundEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionConfig2> {

        /**
         * The arguments are positional and must stay in constructor order; for example, a config
         * built for placement "home" and passed with "settings" keeps its type, themes and flags
         * but carries "settings".
         */
        fun withPlacement(configs: SubscriptionConfig2, placement: String): SubscriptionConfig2 {
            return SubscriptionConfig2(
                configs.type,
                configs.theme,
                placement,
                configs.analyticsType,
                configs.noInternetDialogTheme,
                configs.interactionDialogTheme,
                configs.darkTheme,
                configs.vibrationEnabled,
                configs.soundEnabled
            )
        }

        override fun createFromParcel(parcel: Parcel): SubscriptionConfig2 {
            return SubscriptionConfig2(
                type = parcel.readParcelable(SubscriptionConfig2::class.java.classLoader)!!,
                theme = parcel.readInt(),
                placement = parcel.readString()!!,
                analyticsType = parcel.readString()!!,
                noInternetDialogTheme = parcel.readInt(),
                interactionDialogTheme = parcel.readInt(),
                darkTheme = parcel.readInt() != 0,
                vibrationEnabled = parcel.readInt() != 0,
                soundEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SubscriptionConfig2?> {
            return arrayOfNulls(size)
        }
    }
}
