/*
 * Base for parcelable fragment keys: toFragment builds the fragment with createFragment and stores
 * this key in its arguments under a fixed tag, and fromState reads it back from a SavedStateHandle
 * under the same tag, so the two strings must match.
 */
package com.zenrolio.aicalc.commons.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle

abstract class DefaultFragmentKey : Parcelable {
    val className get() = javaClass.name
    abstract fun createFragment(): Fragment

    fun toFragment(): Fragment =
        createFragment().apply {
            // Keeps any arguments createFragment already set and adds the key beside them.
            val bundle = this.arguments ?: Bundle()
            bundle.putParcelable("___SIMPLE_STACK_FRAGMENT_ARGUMENTS_KEY_TAG___", this@DefaultFragmentKey)
            this.arguments = bundle
        }

    companion object {
        fun SavedStateHandle.fromState(): DefaultFragmentKey {
            // Throws IllegalStateException if no key was stored under the tag.
            val bundleTag = checkNotNull(get<DefaultFragmentKey>("___SIMPLE_STACK_FRAGMENT_ARGUMENTS_KEY_TAG___"))
            return bundleTag
        }
    }
}
