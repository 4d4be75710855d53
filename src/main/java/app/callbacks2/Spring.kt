/*
 * Both levels of the cache are weak: a view drops out of the map once it is unreachable, and a
 * spring is rebuilt after it has been collected.
 */
package app.callbacks2

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * One spring per view and property, kept while it runs or is held, so a new target takes over a
 * running animation instead of starting a second one.
 */
private val springs = WeakHashMap<View, HashMap<DynamicAnimation.ViewProperty, WeakReference<SpringAnimation>>>()

fun View.spring(property: DynamicAnimation.ViewProperty): SpringAnimation {
    val byProperty = springs.getOrPut(this) { HashMap() }
    // A collected spring leaves a cleared reference, which falls through to a new spring with a
    // default SpringForce.
    return byProperty[property]?.get()
        ?: SpringAnimation(this, property).setSpring(SpringForce()).also {
            byProperty[property] = WeakReference(it)
        }
}
