/*
 * Rebuilds the shared empty AbsSavedState from a parcel. Only parcels whose leading parcelable,
 * the super state, is null are accepted; any other parcel throws. Both read variants behave alike
 * and differ only in the class loader passed.
 */
package ui.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
  @Override // android.os.Parcelable.Creator
  public final Object createFromParcel(Parcel parcel) {
    if (parcel.readParcelable(null) != null) {
      throw new IllegalStateException("superState must be null");
    }
    return AbsSavedState.EMPTY_STATE;
  }

  @Override // android.os.Parcelable.ClassLoaderCreator
  public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
    if (parcel.readParcelable(classLoader) != null) {
      throw new IllegalStateException("superState must be null");
    }
    return AbsSavedState.EMPTY_STATE;
  }

  @Override // android.os.Parcelable.Creator
  public final Object[] newArray(int i) {
    // The array's elements start null.
    return new AbsSavedState[i];
  }
}
