/*
 * Bundles every option of the rating screen into one Parcelable value that can travel in an Intent
 * or Bundle. writeToParcel and createFromParcel are a positional pair: each field is written and
 * read in the same sequence. The optional purchase config and the nullable Booleans carry a
 * leading 0/1 presence int, and the algorithm params are appended inline at the end.
 * RatingConfigBuilder makes a config from a store Intent, with fixed defaults and an optional
 * style override.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig

data class RatingConfig(
    val storeIntent: Intent,
    @StyleRes val styleResId: Int,
    val purchaseInput: PurchaseConfig?,
    val showAlways: Boolean,
    val emailParams: List<String>,
    val minRatingToRedirectToStore: Int,
    val fiveStarOnly: Boolean,
    val isDarkTheme: Boolean?,
    val forcePortraitOrientation: Boolean,
    val isVibrationEnabled: Boolean?,
    val isSoundEnabled: Boolean?,
    val openEmailDirectly: Boolean,
    val persistenceScope: String?,
    val bottomSheetLayout: Boolean,
    val algorithmParams: EmpowerRatingAlgorithmParams
) : Parcelable {

    override fun describeContents() = 0
    /**
     * Every step here must mirror the field order in createFromParcel. Adding a field means adding
     * it at the same position on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(storeIntent, flags)
        dest.writeInt(styleResId)
        // A presence int of 0 means null. A 1 means PurchaseConfig's own fields follow inline, and
        // the reader consumes them through PurchaseConfig.CREATOR.
        if (purchaseInput == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            purchaseInput.writeToParcel(dest, flags)
        }

        dest.writeInt(if (showAlways) 1 else 0)
        dest.writeStringList(emailParams)
        dest.writeInt(minRatingToRedirectToStore)
        dest.writeInt(if (fiveStarOnly) 1 else 0)
        // A nullable Boolean takes one int when null and two when set. For example, isDarkTheme =
        // false writes 1, 0 and reads back as false, while null writes only 0, so the reader skips
        // the value int.
        if (isDarkTheme == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isDarkTheme) 1 else 0)
        }
        dest.writeInt(if (forcePortraitOrientation) 1 else 0)
        if (isVibrationEnabled == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isVibrationEnabled) 1 else 0)
        }
        if (isSoundEnabled == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isSoundEnabled) 1 else 0)
        }
        dest.writeInt(if (openEmailDirectly) 1 else 0)
        // A null scope is written through writeString and restored as null by readString.
        dest.writeString(persistenceScope)
        dest.writeInt(if (bottomSheetLayout) 1 else 0)
        // Written without a presence flag, so the reader always calls
        // EmpowerRatingAlgorithmParams.CREATOR to take its four ints.
        algorithmParams.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<RatingConfig> {

        /**
         * The two !! assertions hold because storeIntent and emailParams are non-null properties.
         * The writer therefore never stores null for them.
         */
        override fun createFromParcel(parcel: Parcel) = RatingConfig(
            storeIntent = parcel.readParcelable(RatingConfig::class.java.classLoader)!!,
            styleResId = parcel.readInt(),
            purchaseInput = if (parcel.readInt() == 0) null else PurchaseConfig.CREATOR.createFromParcel(
                parcel
            ),
            showAlways = parcel.readInt() != 0,
            emailParams = parcel.createStringArrayList()!!,
            minRatingToRedirectToStore = parcel.readInt(),
            fiveStarOnly = parcel.readInt() != 0,
            isDarkTheme = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            forcePortraitOrientation = parcel.readInt() != 0,
            isVibrationEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isSoundEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            openEmailDirectly = parcel.readInt() != 0,
            persistenceScope = parcel.readString(),
            bottomSheetLayout = parcel.readInt() != 0,
            algorithmParams = EmpowerRatingAlgorithmParams.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<RatingConfig?> = arrayOfNulls(size)
    }

    /**
     * Only the style can be changed. The email params, the minimum store rating of 5 and the
     * default algorithm params are fixed.
     */
    class RatingConfigBuilder(val storeIntent: Intent) {

        /**
         * Stays at this theme unless setStyle is called before build.
         */
        private var styleResId: Int = R.style.Theme_RatingEmpower

        private val emailParams: List<String> = listOf()

        private val minRatingToRedirectToStore: Int = 5

        private val algorithmParams: EmpowerRatingAlgorithmParams = EmpowerRatingAlgorithmParams()

        /**
         * Returns the builder itself through apply, so calls can be chained before build.
         */
        fun setStyle(@StyleRes styleResId: Int) = apply { this.styleResId = styleResId }

        /**
         * No purchase offer, email opening or persistence scope; the theme, vibration and sound
         * follow the system.
         */
        fun build() = RatingConfig(
            storeIntent, styleResId, null, false, emailParams, minRatingToRedirectToStore, false,
            null, false, null, null, false, null, false, algorithmParams
        )

    }
}
