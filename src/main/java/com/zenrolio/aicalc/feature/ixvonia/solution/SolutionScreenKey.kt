/*
 * A navigation key that carries the solved query result and its question. As a data class, keys
 * with equal fields compare equal, and createFragment passes neither value to the SolutionFragment
 * it creates.
 */
package com.zenrolio.aicalc.feature.ixvonia.solution

import androidx.fragment.app.Fragment
import app.calculator.dispatch.SolutionFragment
import com.zenrolio.aicalc.api.wolfram.QueryResult
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the key, with the solved query and its question, is saved and restored with
 * navigation state.
 */
@Parcelize
data class SolutionScreenKey(val queryResult: QueryResult, val question: String) : DefaultFragmentKey() {
    override fun createFragment(): Fragment = SolutionFragment()
}
