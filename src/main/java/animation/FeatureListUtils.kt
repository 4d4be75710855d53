package animation

import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation

object FeatureListUtils {
    /** A spring that animates a plain float read through [getter] and written through [setter]. */
    fun springAnimationOf(setter: (Float) -> Unit, getter: () -> Float): SpringAnimation =
        SpringAnimation(Any(), object : FloatPropertyCompat<Any>("value") {
            override fun getValue(target: Any): Float = getter()
            override fun setValue(target: Any, value: Float) = setter(value)
        })
}
