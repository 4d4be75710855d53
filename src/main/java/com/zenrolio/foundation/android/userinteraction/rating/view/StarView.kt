/*
 * Shows a rating star that can play a two-phase highlight animation, drawn as a tinted star
 * overlay plus a translucent circle behind it. A plain base star and a tinted copy are stacked in
 * this layout, and the copy stays invisible until animated. playStarAnimation first grows the
 * circle and fades in the tinted star, waits, then shrinks the circle while the tinted star stays
 * fully shown. Every write to rippleScale triggers a redraw, so onDraw always paints the circle at
 * the current scale; reset returns both the circle and the overlay to their hidden state.
 */
package com.zenrolio.foundation.android.userinteraction.rating.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.material.math.MathUtils
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class StarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved lazily from the context on first use; both highlightPaint and highlightStar read it
     * while the view is being built.
     */
    private val highlightColor by lazy {
        ContextCompat.getColor(context, R.color.redist_rating_empower_positive)
    }

    /**
     * Goes from 0 to 1 and sets both the circle's radius and its opacity in onDraw; the delegate
     * invalidates the view on each change.
     */
    private var rippleScale by InvalidatingDelegate(0f, this)
    /**
     * The 20% alpha set here is replaced in every onDraw call, so only the RGB channels of this
     * colour have a lasting effect.
     */
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(
            (255 * 0.2f).toInt(),
            Color.red(highlightColor),
            Color.green(highlightColor),
            Color.blue(highlightColor)
        )
    }

    private val baseStar = AppCompatImageView(context).also {
        it.setImageResource(R.drawable.rating_star_3_default)
        addView(it)
    }

    /**
     * Added after baseStar, so it is drawn on top; SRC_IN tinting keeps the star's shape but fills
     * it with highlightColor.
     */
    private val highlightStar = AppCompatImageView(context).also {
        it.alpha = 0f
        it.setImageResource(R.drawable.rating_star_3_default)
        it.imageTintMode = PorterDuff.Mode.SRC_IN
        val tintList = ColorStateList.valueOf(highlightColor)
        it.imageTintList = tintList
        addView(it)
    }
    var animating = false

    /**
     * Suspends for the whole sequence: index × 220 ms delay, 220 ms grow and fade-in, 220 ms
     * pause, 220 ms shrink; with index 2 it returns after about 1100 ms. Cancelling the caller
     * cancels whichever animator is running.
     */
    suspend fun playStarAnimation(index: Int) {
        fun ValueAnimator.applyRippleFrame() {
            rippleScale = animatedValue as Float
            highlightStar.alpha = animatedValue as Float
        }

        ValueAnimator().apply {
            val rippleDuration = 220L
            duration = rippleDuration
            // Delays each star by its position, so a row of stars started together lights up one
            // after another.
            startDelay = (rippleDuration * index)
            setFloatValues(0f, 1f)
            addUpdateListener { applyRippleFrame() }
            start()
            // Suspends until the animation ends; cancelling the coroutine cancels the animation
            suspendCancellableCoroutine<Unit> { continuation ->
                continuation.invokeOnCancellation { cancel() }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (continuation.isActive) continuation.resume(Unit)
                    }
                })
            }
        }

        val rippleDuration = 220L
        delay(rippleDuration)
        // This second phase only shrinks the circle; highlightStar keeps the alpha of 1 it reached
        // in the first phase until reset is called.
        ValueAnimator().apply {
            duration = rippleDuration
            setFloatValues(1f, 0f)
            addUpdateListener { applyRippleScale() }
            start()
            suspendCancellableCoroutine<Unit> { continuation ->
                continuation.invokeOnCancellation { cancel() }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (continuation.isActive) continuation.resume(Unit)
                    }
                })
            }
        }
    }

    private fun ValueAnimator.applyRippleScale() {
        rippleScale = animatedValue as Float
    }

    fun reset() {
        rippleScale = 0f
        highlightStar.alpha = 0f
    }

    init {
        // A FrameLayout skips onDraw by default, so without this call the circle would never be
        // painted.
        @Suppress("LeakingThis")
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // Opacity follows the scale, from 0 up to 20%; at rippleScale 0.5 the lerp gives 0.1, so
        // the alpha is 25.5 rounded to 26.
        highlightPaint.alpha =
            (MathUtils.lerp(0f, 0.2f, rippleScale) * 255).roundToInt()
        // The circle is centred and reaches half the width at full scale; for a 100 px wide view
        // at scale 0.5 the radius is 25 px.
        canvas.drawCircle(width * .5f, height * .5f, width / 2f * rippleScale, highlightPaint)
    }

    /**
     * Tints only the base star; the highlight overlay keeps its own tint.
     */
    fun setColorFilter(color: Int) {
        baseStar.setColorFilter(color)
    }

    /**
     * Calls invalidate after every assignment, even if the value is unchanged, so animation frames
     * need no explicit redraw.
     */
    private class InvalidatingDelegate(initialValue: Float, private val view: View) :
        ObservableProperty<Float>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Float,
            newValue: Float
        ) {
            view.invalidate()
        }
    }

    companion object
}
