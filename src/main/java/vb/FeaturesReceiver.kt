/*
 * A section that accepts the feature texts it should show.
 */
package vb

/**
 * A content section that lists feature texts.
 */
interface FeaturesReceiver {
    fun setFeatures(items: List<String>)
}
