/*
 * A contract that exposes only the view a native ad was bound into.
 */
package com.zenrolio.foundation.advertising.provider.content

import android.view.View

/**
 * Holds the view a native ad was bound to, ready to be added to a container.
 */
interface INativeAdViewWrapper {
    val adView: View
}
