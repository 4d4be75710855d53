/*
 * Builds and caches an activity's view binding by reflection. The factory looks up the binding
 * class's static bind(View) and applies it to the chosen root, and the delegate calls its binder
 * on the first read and reuses the result afterwards.
 */
package bindingdelegate

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds an activity's layout with the binding class's static bind(View), on the root view the
 * given function finds.
 */
class ActivityBindingFactory<T : Any>(private val bindingClass: Class<T>, private val rootView: (Activity) -> View) {
    /**
     * getMethod throws NoSuchMethodException if the class has no public bind(View). The null
     * receiver of invoke requires bind to be static.
     */
    fun bind(activity: Activity): T =
        bindingClass.cast(bindingClass.getMethod("bind", View::class.java).invoke(null, rootView(activity)))!!
}

/**
 * The binding of an activity, made on first read (after setContentView) and kept.
 */
class ActivityBindingProperty<T : Any>(private val binder: (Activity) -> T) : ReadOnlyProperty<Activity, T> {
    /**
     * Stays null until the first read, after which the same binding is returned for the activity's
     * lifetime.
     */
    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T =
        binding ?: binder(thisRef).also { binding = it }
}
