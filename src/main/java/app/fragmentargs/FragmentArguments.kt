package app.fragmentargs

import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment argument read from the fragment's arguments under the property's name; a missing
 * argument throws.
 */
inline fun <reified T : Parcelable> extraArgument(): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, property ->
        checkNotNull(BundleCompat.getParcelable(fragment.requireArguments(), property.name, T::class.java)) {
            "Fragment arguments do not contain a value with the key: ${property.name}."
        }
    }
