/*
 * Builds a view binding for an activity by calling the binding class's static bind(View) through
 * reflection on the view that viewProvider picks.
 */
package app.viewbinding

import android.app.Activity
import android.view.View
import binding.ViewBinding
import lazyutils.createLazy
import java.lang.reflect.Method

internal class ActivityViewBinder(
    private val viewBindingClass: Class<ViewBinding>,
    private val viewProvider: (Activity) -> View
) {
    // Static bind(View) of the binding class, looked up once.
    private val bindMethod: Method by createLazy {
        viewBindingClass.getMethod("bind", View::class.java)
    }

    fun bind(activity: Activity): ViewBinding {
        // The receiver is null because bind is static; if the class has no bind(View), getMethod
        // throws NoSuchMethodException on first use.
        return bindMethod.invoke(null, viewProvider(activity)) as ViewBinding
    }
}
