/*
 * A single-line promotion badge text view whose look is driven by a PromotionStyle. setStyle
 * applies a new style in a fixed order (background, text colour, leading icon, then text) through
 * abstract hooks that subclasses fill in. Measurement keeps the tallest height seen so far, and
 * every size change posts configureText to reapply padding, font and single-line ellipsizing.
 */
package app.subscription3

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.calculator.ai.scientific.photo.maths.solver.free.R
import androidx.core.content.ContextCompat
import fonts.FontLoader
import fonts.FontRegistry
import colors.getColor
import kotlin.math.max
import kotlin.math.roundToInt

abstract class PromoLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * The last style applied by setStyle, compared against the next one so that an equal style is
     * not reapplied. It stays null until the first setStyle call on a visible label.
     */
    var promotionStyle: PromotionStyle? = null

    /**
     * Dimensions are converted with the system display metrics, not this view's context, so they
     * depend only on the device density.
     */
    @get:IntRange(from = 0)
    protected open val horizontalPadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        6f,
        Resources.getSystem().displayMetrics
    ).roundToInt()

    @get:IntRange(from = 0)
    protected open val maxTextSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        12f,
        Resources.getSystem().displayMetrics
    ).roundToInt()

    @get:IntRange(from = 0)
    protected open val minTextSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        10f,
        Resources.getSystem().displayMetrics
    ).roundToInt()

    /**
     * An icon box of 9 by 13 dp anchored at the origin. It is assigned to the drawable because
     * setCompoundDrawablesRelative draws drawables with the bounds they already have.
     */
    protected open val compoundDrawableBounds = Rect(
        0,
        0,
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, Resources.getSystem().displayMetrics).roundToInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, Resources.getSystem().displayMetrics).roundToInt(),
    )

    protected abstract fun getPromotionText(promoData: PromotionStyle): String

    protected abstract fun setBackgroundInternal(promoData: PromotionStyle)

    protected abstract fun applyText(text: String, oneLine: Boolean)

    /**
     * Only BestOfferStyle gets a leading icon; any other style, or null, clears the start
     * drawable. checkNotNull throws if the drawable resource cannot be loaded.
     */
    private fun setCompoundDrawableInternal(promoData: PromotionStyle?) {
        val drawable = when (promoData) {
            is BestOfferStyle -> checkNotNull(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.subscription_image_best_offer
                )
            ).apply { bounds = compoundDrawableBounds }

            else -> null
        }
        setCompoundDrawablesRelative(drawable, null, null, null)
    }

    protected open fun configureText() {

        // Uses 6 dp of horizontal and 2 dp of vertical padding, which comes to 12 px and 4 px at a
        // density of 2.0.
        setPadding(
            horizontalPadding,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ).roundToInt(),
            horizontalPadding,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ).roundToInt(),
        )
        gravity = Gravity.CENTER
        typeface = FontLoader.load(context, FontRegistry.DEFAULT)
        ellipsize = TextUtils.TruncateAt.END
        setIncludeFontPadding(false)
        setLines(1)
    }

    private var maxMeasuredHeight = DEFAULT_VALUE

    // Keeps the tallest height measured so far, so the label never shrinks.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Starts from 0, so the first pass keeps its own height. If a later pass measures 18 px
        // after an earlier 20 px, 20 px is still reported.
        maxMeasuredHeight = max(maxMeasuredHeight, measuredHeight)
        setMeasuredDimension(measuredWidth, maxMeasuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted rather than called directly, so the padding and text changes run after the
        // current layout pass instead of during it.
        post { configureText() }
    }

    fun setStyle(style: PromotionStyle) {
        // Calls on a hidden label, or with a style equal to the current one, do nothing, so a
        // caller must make the label visible first.
        if (isVisible && this.promotionStyle != style) {
            this.promotionStyle = style
            setBackgroundInternal(style)
            // PromotionStyle is open to the Java Discount, so the popular style is the else branch.
            val textColorAttr = when (style) {
                is Discount -> R.attr.subscriptionPromoDiscountTextColor
                is BestOfferStyle -> R.attr.subscriptionPromoBestOfferTextColor
                else -> R.attr.subscriptionPromoPopularTextColor
            }
            setTextColor(getColor(context, textColorAttr))
            setCompoundDrawableInternal(style)
            applyText(getPromotionText(style), true)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
