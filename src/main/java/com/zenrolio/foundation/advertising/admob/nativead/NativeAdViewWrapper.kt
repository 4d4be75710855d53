/*
 * Passes the given view, unchanged, as the INativeAdViewWrapper result.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.view.View
import com.zenrolio.foundation.advertising.provider.content.INativeAdViewWrapper

class NativeAdViewWrapper(
    override val adView: View,
) : INativeAdViewWrapper
