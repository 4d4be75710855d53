/*
 * Delegates a Parcelable fragment property to the fragment's arguments bundle, keyed by the
 * property name.
 */
package fragmentargs

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment argument kept in the fragment's arguments under the property's name, so it survives
 * re-creation of the fragment.
 */
inline fun <reified T : Parcelable> args(): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        // requireArguments throws when the fragment has no bundle, and the !! throws when the key
        // holds nothing.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            BundleCompat.getParcelable(thisRef.requireArguments(), property.name, T::class.java)!!

        // On the first write there is no bundle yet, so one is created and attached before the
        // value is put.
        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putParcelable(property.name, value)
        }
    }
