/*
 * Builds the scrollable discount screen of the subscription flow and keeps its expiry countdown
 * ticking. createView casts the config to a discount type and inflates a scroll view. It fills
 * that view with either a base or an advanced discount block followed by a feature list, then
 * hands the binding to a RedistEventBuilder that later receives scrollTo calls. The scroll
 * observer and feature container live in fields, so setScrollObserver must run before createView
 * to reach the scroll view, and setFeatures acts only after createView. updateExpireText
 * reschedules itself every second while its label is attached, and waits for reattachment
 * otherwise.
 */
package subscription.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import input.InputEventHandler

import b0.ScrollObserver

import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeAdvancedDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeBaseDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesKt
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

import app.ui.adapters.LambdaAction

import kotlin.properties.Delegates
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import m3.FeatureListUtils

import p2.isTablet

import r9.FontLoader
import r9.FontRegistry

import analytics.subscription.RedistEventBuilder

import vb.FeaturesReceiver
import vb.ScrollReadyCallbacks

internal class DiscountSection : SubscriptionSection, ScrollReadyCallbacks, FeaturesReceiver {

    /**
     * Set by createView to the list built inside the discount block. It stays null until then, so
     * setFeatures called before createView does nothing.
     */
    private var featureContainer: LinearLayout? = null
    /**
     * Read only once, in createView, so a later setScrollObserver call does not reach an already
     * built scroll view.
     */
    private var scrollObserver: ScrollObserver? = null
    private var discountController: RedistEventBuilder? = null

    private var selectedPosition: Int = 0

    override fun createView(
        context: Context,
        layout: FrameLayout?,
        config: SubscriptionConfig,
    ): View {
        // This statement throws ClassCastException for any other subscription type, and
        // smart-casts config.type to Discount for the rest of the method.
        config.type as SubscriptionType.Discount

        val inflater = LayoutInflater.from(context)

        // The layout argument only supplies layout parameters because attachToRoot is false; the
        // caller attaches the returned scroll view.
        val binding = IncludeContentScrollableDiscountBinding.bind(
            inflater.inflate(R.layout.include_content_scrollable_discount, layout, false)
        )
        binding.scrollView.setScrollObserver(scrollObserver)
        // Only the base block can carry a background image, and a null resource id leaves the
        // scroll view's background untouched.
        if (config.type.discountBlock is DiscountBlockConfig.Base) {
            config.type.discountBlock.backgroundImageResId?.let {
                binding.scrollView.setBackgroundImageResId(it)
            }
        }
        // Receives the whole binding and config; scrollTo later forwards positions to it.
        discountController = RedistEventBuilder(this, binding, config, context)
        val contentContainer = binding.contentContainer

        // Each branch wraps its inflated block in a vertical, full-width LinearLayout, so the
        // feature list can be appended beneath the block.
        val discountContainer =
            when (config.type.discountBlock) {
                is DiscountBlockConfig.Base -> LinearLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.VERTICAL

                    // attachToRoot is false, so inflate returns the block's own root, which is
                    // added to this LinearLayout before being bound.
                    val binding = IncludeBaseDiscountBinding.bind(
                        LayoutInflater.from(context)
                            .inflate(R.layout.include_base_discount, this, false)
                            .also { addView(it) }
                    )

                    binding.discountText.typeface = FontLoader.createTypeface(
                        context,
                        binding.discountText.typeface,
                        FontRegistry.titleFont
                    )
                    // The discount value from the config fills the placeholder of the title
                    // string; the advanced block also uses this string as a fallback.
                    binding.discountText.text =
                        context.getString(
                            R.string.subscription_discount_title_text,
                            config.type.discountBlock.discount
                        )

                    val expireTextView = binding.discountExpireText
                    updateExpireText(config.type.discountBlock, expireTextView)
                }
                is DiscountBlockConfig.Advanced -> LinearLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.VERTICAL

                    val binding = IncludeAdvancedDiscountBinding.bind(
                        LayoutInflater.from(context)
                            .inflate(R.layout.include_advanced_discount, this, false)
                            .also { addView(it) }
                    )

                    val campaignText = binding.campaignText
                    val expireText = binding.discountExpireText
                    val expireIcon = binding.iconExpire
                    val expireContainer = binding.containerExpire
                    val image = binding.image

                    val expireBackgroundColor = config.type.discountBlock.expiryBackgroundColor
                    val expireTextColor = config.type.discountBlock.expiryTextColor

                    // A null, empty or whitespace-only campaign text falls back to the formatted
                    // discount title.
                    campaignText.text =
                        if (config.type.discountBlock.campaignText.isNullOrBlank()) {
                            context.getString(
                                R.string.subscription_discount_title_text,
                                config.type.discountBlock.discount
                            )
                        } else {
                            config.type.discountBlock.campaignText
                        }

                    image.setImageResource(config.type.discountBlock.campaignImageResId)

                    // On phones, a title that wraps to three or more lines is reduced to 20sp. The
                    // listener stays registered and rechecks on each layout pass.
                    if (!context.isTablet) {
                        campaignText.viewTreeObserver.addOnGlobalLayoutListener(
                            object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    if (campaignText.lineCount > 2) {
                                        campaignText.textSize = 20f
                                    }
                                }
                            })
                    }

                    expireContainer.setBackgroundColor(expireBackgroundColor)

                    // A SRC_IN color filter and a tint list both recolor the icon with the expiry
                    // text color.
                    expireIcon.setColorFilter(expireTextColor, PorterDuff.Mode.SRC_IN)
                    expireIcon.imageTintList = ColorStateList.valueOf(expireTextColor)
                    expireText.setTextColor(expireTextColor)

                    // On tablets the campaign image and the expiry bar get rounded corners
                    if (context.isTablet) {
                        // 16dp converted to pixels with the system display metrics, for example
                        // 32px at density 2.0.
                        val radius =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                16f,
                                Resources.getSystem().displayMetrics
                            )
                        image.shapeAppearanceModel =
                            ShapeAppearanceModel.Builder()
                                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                                .setTopRightCorner(CornerFamily.ROUNDED, radius).build()

                        // RoundRectShape takes x/y radius pairs for top-left, top-right,
                        // bottom-right and bottom-left. The zeros keep the top square and round
                        // only the bottom, below the image's rounded top corners.
                        val radii = floatArrayOf(
                            0f, 0f, 0f, 0f,
                            radius, radius, radius, radius
                        )
                        val shape = RoundRectShape(radii, null, null)
                        val shapeDrawable = ShapeDrawable(shape)
                        // The shape drawable replaces the plain background color set above and
                        // keeps the same color.
                        shapeDrawable.paint.color = expireBackgroundColor
                        expireContainer.background = shapeDrawable
                    }

                    updateExpireText(config.type.discountBlock, expireText)
                }
            }

        // The feature list is built inside discountContainer, and the returned container is kept
        // for setFeatures.
        featureContainer = FeatureListUtils.createFeatureList(
            discountContainer,
            FeaturesKt.toFeatureItems(config.type.featureSet.features)
        )
        contentContainer.addView(discountContainer)

        return binding.scrollView
    }

    /**
     * Writes the time remaining before config.endDate into the view and schedules the next tick.
     */
    internal fun updateExpireText(config: DiscountBlockConfig, view: TextView) {
        val endDate = config.endDate.time
        // Zero or negative once the end date has passed, which shows an all-zero time.
        val timeRemaining = endDate - System.currentTimeMillis()
        val text =
            if (timeRemaining > 0) {
                val duration = timeRemaining.milliseconds
                // Example: 90,061,000 ms remaining splits into 1 day, 1 hour, 1 minute and 1
                // second, choosing the days plural with quantity 1. 3,600,000 ms gives 0 days and
                // the hours/minutes/seconds string with 1, 0, 0.
                duration.toComponents { days, hours, minutes, seconds, _ ->
                    if (days > 0) {
                        view.resources.getQuantityString(
                            R.plurals.subscription_discount_expires_days,
                            days.toInt(),
                            days, hours, minutes, seconds
                        )
                    } else {
                        view.context.getString(
                            R.string.subscription_discount_expires,
                            hours,
                            minutes,
                            seconds
                        )
                    }
                }
            } else {
                view.context.getString(R.string.subscription_discount_expires, 0, 0, 0)
            }
        view.text = text

        // Refresh the countdown once a second while the view is attached
        if (view.isAttachedToWindow) {
            // The view's handler is only available while the view is attached. Each posted run
            // calls this method again, so the one-second loop continues until the view detaches.
            view.handler.postDelayed(
                object : Runnable {
                    override fun run() {
                        updateExpireText(config, view)
                    }
                },
                1.seconds.inWholeMilliseconds
            )
        } else {
            // While detached, ExpireAttachListener restarts the loop one second after the next
            // attach. The same TextView is passed for each of its view arguments.
            view.addOnAttachStateChangeListener(
                ExpireAttachListener(view, view, this, config, view)
            )
        }
    }

    override fun setScrollObserver(scrollObserver: ScrollObserver) {
        this.scrollObserver = scrollObserver
    }

    override fun setFeatures(features: List<String>) {
        featureContainer?.apply { FeatureListUtils.updateFeatureList(this, features) }
    }

    override fun scrollTo(position: Int) {
        // Positions are forwarded to the controller created in createView; before that, the call
        // is dropped.
        discountController?.apply { invoke(position) }
    }

    /**
     * -1 means unknown. A new position is delivered only if a callback is already set.
     */
    private var titleScrollPosition: Int by
        Delegates.observable(-1) { _, _, newPosition ->
            if (newPosition != -1) {
                onTitleScrollPositionReady?.invoke(newPosition)
            }
        }

    /**
     * Setting the callback delivers an already known position at once, so whichever of position
     * and callback arrives second triggers delivery. Example: a callback set while the position is
     * -1 does nothing, and a later position of 120 invokes it with 120.
     */
    private var onTitleScrollPositionReady: InputEventHandler? by
        Delegates.observable(null) { _, _, callback ->
            if (titleScrollPosition != -1) {
                callback?.invoke(titleScrollPosition)
            }
        }

    override fun setOnTitleScrollPositionReady(callback: InputEventHandler) {
        onTitleScrollPositionReady = callback
    }

    /**
     * The same handshake as the title position, applied to the app bar.
     */
    private var appBarScrollPosition: Int by
        Delegates.observable(-1) { _, _, newPosition ->
            if (newPosition != -1) {
                onAppBarScrollPositionReady?.invoke(newPosition)
            }
        }

    private var onAppBarScrollPositionReady: LambdaAction? by
        Delegates.observable(null) { _, _, callback ->
            if (appBarScrollPosition != -1) {
                callback?.invoke(appBarScrollPosition)
            }
        }

    override fun setOnAppBarScrollPositionReady(callback: LambdaAction) {
        onAppBarScrollPositionReady = callback
    }
}
