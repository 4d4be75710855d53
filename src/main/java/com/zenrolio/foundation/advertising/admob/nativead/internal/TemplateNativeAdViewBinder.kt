/*
 * Inflates one of two template layouts, chosen by the config's view type, and fills its text,
 * icon, rating and label views from the native ad. Each filled view is registered with the
 * NativeAdView, and the ad is attached last. The call-to-action and ad-label backgrounds are built
 * in code from one primary color, which falls back to a resource color when the config leaves it
 * unset.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.zenrolio.foundation.advertising.admob.R
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import p1.Contexts
import tg.RoundUtils

/**
 * Inflates native template view and binds ad to it.
 */
internal class TemplateNativeAdViewBinder : NativeAdViewBinder {

    override fun bind(
        context: Context,
        nativeAd: NativeAd,
        adViewConfig: NativeAdViewConfig,
    ): NativeAdView {
        // Inflated without a parent, so the caller must attach the returned view itself.
        val adView = LayoutInflater.from(context).inflate(adViewConfig.viewType.toTemplateLayoutId(), null) as NativeAdView
        val primaryColor = getPrimaryColor(context, adViewConfig.primaryColor)

        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)

        val headlineText = nativeAd.headline
        // Views other than the body are used without a null check, so every template layout must
        // contain them.
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        headlineView.text = headlineText
        adView.headlineView = headlineView

        val callToActionView = adView.findViewById<TextView>(R.id.ad_call_to_action)
        callToActionView.text = nativeAd.callToAction
        callToActionView.background = buildAdCallToActionBackgroundDrawable(primaryColor)
        adView.callToActionView = callToActionView

        val templateTextBody = adView.findViewById<TextView>(R.id.ad_body)
        // The body view is optional: a layout without ad_body simply shows no body text.
        if (templateTextBody != null) {
            templateTextBody.text = nativeAd.body
            adView.bodyView = templateTextBody
        }

        val iconImageView = adView.findViewById<ImageView>(R.id.ad_app_icon)
        // A missing icon hides the image view with GONE, so it takes no layout space.
        if (nativeAd.icon != null) {
            iconImageView.setImageDrawable(nativeAd.icon!!.drawable)
            iconImageView.visibility = View.VISIBLE
        } else {
            iconImageView.visibility = View.GONE
        }
        adView.iconView = iconImageView

        val starRating = nativeAd.starRating
        val ratingBar = adView.findViewById<RatingBar>(R.id.ad_stars)
        val advertiserSecondary = adView.findViewById<TextView>(R.id.ad_secondary)
        // A positive rating shows the stars and hides the secondary text. Otherwise the secondary
        // text shows the advertiser, else the store, else nothing. Only the view actually filled
        // is registered: a rating of 4.5 registers starRatingView, while a rating of 0 with a
        // blank advertiser and a non-blank store registers storeView.
        if (starRating != null && starRating > 0) {
            ratingBar.rating = starRating.toFloat()
            ratingBar.visibility = View.VISIBLE
            adView.starRatingView = ratingBar
            advertiserSecondary.visibility = View.GONE
        } else {
            advertiserSecondary.visibility = View.VISIBLE
            ratingBar.visibility = View.GONE
            val advertiser = nativeAd.advertiser
            if (!advertiser.isNullOrBlank()) {
                advertiserSecondary.text = nativeAd.advertiser
                adView.advertiserView = advertiserSecondary
            } else {
                val store = nativeAd.store
                if (!store.isNullOrBlank()) {
                    advertiserSecondary.text = nativeAd.store
                    adView.storeView = advertiserSecondary
                } else {
                    advertiserSecondary.text = ""
                }
            }
        }

        val adLabel = adView.findViewById<TextView>(R.id.ad_label)
        adLabel.background = buildAdLabelBackgroundDrawable(primaryColor)
        adLabel.setTextColor(primaryColor)
        // Called after all asset views are registered, so the ad is bound to the complete set.
        adView.setNativeAd(nativeAd)
        return adView
    }

    /**
     * Outlined rounded rectangle in the primary color, with 5dp corners, a 2dp stroke and a 1dp
     * inset on each side. The stroke is centred on the shape edge, so insetting by half its width
     * keeps the outer half from being clipped; at density 2.0 that is a 4px stroke inside a 2px
     * inset.
     */
    private fun buildAdLabelBackgroundDrawable(primaryColor: Int): Drawable {
        val radius = 5f
        // RoundRectShape takes eight radii, an x and y pair per corner, so every entry gets the
        // same value and the index is ignored.
        val outerR = FloatArray(8) { value ->
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, Resources.getSystem().displayMetrics)
        }

        val shape = RoundRectShape(outerR, null, null)
        val shapeDrawable = ShapeDrawable(shape)
        shapeDrawable.paint.color = primaryColor
        shapeDrawable.paint.style = Paint.Style.STROKE
        shapeDrawable.paint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)

        val layerDrawable = LayerDrawable(arrayOf(shapeDrawable))
        // Rounded to whole pixels because layer insets take ints.
        val strokeSize = RoundUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics))
        layerDrawable.setLayerInset(0, strokeSize, strokeSize, strokeSize, strokeSize)
        return layerDrawable
    }

    /**
     * Solid rounded rectangle with 4dp corners, filled with the primary color.
     */
    private fun buildAdCallToActionBackgroundDrawable(primaryColor: Int): Drawable {
        val radius = 4f
        val outerR = FloatArray(8) { value ->
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, Resources.getSystem().displayMetrics)
        }

        val shape = RoundRectShape(outerR, null, null)
        val shapeDrawable = ShapeDrawable(shape)
        shapeDrawable.paint.color = primaryColor
        shapeDrawable.paint.style = Paint.Style.FILL
        return shapeDrawable
    }

    /**
     * A config value of -1 means no color was given and selects R.color.native_primary instead.
     */
    private fun getPrimaryColor(context: Context, primaryColor: Int) =
        if (primaryColor != -1) {
            primaryColor
        } else {
            Contexts.getColor(context, R.color.native_primary)
        }

    @LayoutRes
    private fun NativeAdViewType.toTemplateLayoutId(): Int {
        return when (this) {
            NativeAdViewType.TEMPLATE_MEDIUM -> R.layout.native_ad_template_medium
            else -> R.layout.native_ad_template_small
        }
    }
}
