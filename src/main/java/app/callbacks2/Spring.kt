package app.callbacks2

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import java.util.WeakHashMap

/**
 * One spring per view and property, kept while the view lives, so a new target takes over a
 * running animation instead of starting a second one.
 */
private val springs = WeakHashMap<View, HashMap<DynamicAnimation.ViewProperty, SpringAnimation>>()

fun View.spring(property: DynamicAnimation.ViewProperty): SpringAnimation =
    springs.getOrPut(this) { HashMap() }.getOrPut(property) {
        SpringAnimation(this, property).setSpring(SpringForce())
    }
