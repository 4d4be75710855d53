package com.zenrolio.androidx.viewbinding

import androidx.fragment.app.Fragment
import ui.viewbinding2.FragmentViewLifecycleOwnerDelegate
import ui.viewbinding2.ViewBindingBinder

/**
 * The binding of the view with [rootViewId] in this fragment's view (the view itself when its own
 * id), bound on first read and dropped with the view.
 */
fun <T : Any> Fragment.viewBinding(bindingClass: Class<T>, rootViewId: Int) =
    FragmentViewLifecycleOwnerDelegate { view -> ViewBindingBinder(bindingClass).bind(view.findViewById(rootViewId)) }
