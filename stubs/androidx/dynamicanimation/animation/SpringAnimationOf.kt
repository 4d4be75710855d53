// Stands in for springAnimationOf of androidx.dynamicanimation:dynamicanimation-ktx (not in the
// offline Maven repository): a spring that animates the value read by getter and written by setter.
package androidx.dynamicanimation.animation

/**
 * Takes no finalPosition, unlike the ktx function's optional third parameter.
 */
fun springAnimationOf(setter: (Float) -> Unit, getter: () -> Float): SpringAnimation =
    SpringAnimation(Any(), object : FloatPropertyCompat<Any>("value") {
        override fun getValue(target: Any): Float = getter()

        override fun setValue(target: Any, value: Float) = setter(value)
    })
