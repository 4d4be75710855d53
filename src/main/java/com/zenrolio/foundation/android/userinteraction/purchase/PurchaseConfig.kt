/*
 * Carries the purchase screen's settings between components as a Parcelable with a hand-written
 * parcel format. writeToParcel and createFromParcel must keep exactly the same field order and
 * encodings, because the reader consumes values by position.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.os.Parcel
import android.os.Parcelable

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * ConsistentCopyVisibility makes the generated copy as internal as the constructor, so code
 * outside the module can read instances but not build or copy them.
 */
@ConsistentCopyVisibility
data class PurchaseConfig internal constructor(
	val product: Product,
	val appName: Int,
	val featureTitle: String,
	val featureSummary: String,
	val supportSummary: String,
	val placement: String,
	val theme: Int,
	val noInternetDialogTheme: Int,
	val isDarkTheme: Boolean?,
	val isVibrationEnabled: Boolean?,
	val isSoundEnabled: Boolean?,
	val offering: String?,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeParcelable(product, flags)
		dest.writeInt(appName)
		dest.writeString(featureTitle)
		dest.writeString(featureSummary)
		dest.writeString(supportSummary)
		dest.writeString(placement)
		dest.writeInt(theme)
		dest.writeInt(noInternetDialogTheme)
		// Each nullable Boolean is written as a presence int followed, only if present, by a value
		// int. For example, null writes 0, false writes 1 then 0, and true writes 1 then 1.
		isDarkTheme.let { dest.writeInt(if (it != null) 1 else 0); if (it != null) dest.writeInt(if (it) 1 else 0) }
		isVibrationEnabled.let { dest.writeInt(if (it != null) 1 else 0); if (it != null) dest.writeInt(if (it) 1 else 0) }
		isSoundEnabled.let { dest.writeInt(if (it != null) 1 else 0); if (it != null) dest.writeInt(if (it) 1 else 0) }
		dest.writeString(offering)
	}

	companion object CREATOR : Parcelable.Creator<PurchaseConfig> {
		override fun createFromParcel(parcel: Parcel): PurchaseConfig {
			// The non-null reads use !!, so a parcel lacking these values fails here with
			// NullPointerException. Only offering may come back null.
			return PurchaseConfig(
				parcel.readParcelable(PurchaseConfig::class.java.classLoader)!!,
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt(),
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				parcel.readString(),
			)
		}

		override fun newArray(size: Int): Array<PurchaseConfig?> {
			return arrayOfNulls(size)
		}

	}
}
