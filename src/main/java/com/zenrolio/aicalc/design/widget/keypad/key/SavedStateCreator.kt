/*
 * Rebuilds KeypadButton.SavedState from a parcel for its CREATOR field, and newArray returns an
 * array of nulls of the requested size.
 */
package com.zenrolio.aicalc.design.widget.keypad.key

import android.os.Parcel
import android.os.Parcelable

class SavedStateCreator : Parcelable.Creator<KeypadButton.SavedState> {

    override fun createFromParcel(parcel: Parcel): KeypadButton.SavedState {
        return KeypadButton.SavedState(parcel)
    }

    override fun newArray(size: Int): Array<KeypadButton.SavedState?> {
        return arrayOfNulls(size)
    }
}
