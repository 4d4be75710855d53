/*
 * Bottom navigation tab built as a vertical LinearLayout with an icon above a label, both colored
 * from one color state list. When selected, onDraw paints a rounded selector behind the content
 * and setSelected swaps the label typeface. Typefaces are loaded lazily and cached in the
 * companion, so all buttons share them after the first load. Icon and text use smaller sizes when
 * the screen aspect ratio is at most WIDESCREEN.
 */
package app.ui3

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.screen.ScreenAspectRatio
import app.util3.ViewFinder
import com.calculator.ai.scientific.photo.maths.solver.free.R
import dimension.DimensionUtils
import display.DisplayUnits
import fonts.FontLoader
import fonts.FontRegistry

class BottomTabButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by all instances and filled on the first read of defaultTypeface.
         */
        private var cachedDefaultTypeface: Typeface? = null

        private var cachedSelectedTypeface: Typeface? = null
    }

    /**
     * Lazy, so the paint is built only when a selected button first draws.
     */
    private val selectorPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.bottom_navigation_selector_color)
            style = Paint.Style.FILL
        }
    }

    /**
     * Corner radius and the two insets are pixel dimensions. onDraw uses them to shrink the
     * selector inside the view's bounds.
     */
    private val cornerRadius = context.resources.getDimension(R.dimen.bottom_navigation_selector_corners)

    private val horizontalPadding = context.resources.getDimension(R.dimen.bottom_navigation_selector_horizontal_padding)

    private val verticalPadding = context.resources.getDimension(R.dimen.bottom_navigation_selector_vertical_padding)

    private val icon: ImageView

    private val label: TextView

    /**
     * Loads through FontLoader on first use and stores the result in the companion. Later reads
     * from any button reuse it.
     */
    private val defaultTypeface: Typeface
        get() {
            var typeface = cachedDefaultTypeface
            if (typeface == null) {
                val context = context
                typeface = FontLoader.load(context, FontRegistry.DEFAULT)
                cachedDefaultTypeface = typeface
            }
            return typeface
        }

    /**
     * Uses the same lazy caching as defaultTypeface, but in its own companion slot.
     */
    private val selectedTypeface: Typeface
        get() {
            var typeface = cachedSelectedTypeface
            if (typeface == null) {
                val context = context
                typeface = FontLoader.load(context, FontRegistry.DEFAULT)
                cachedSelectedTypeface = typeface
            }
            return typeface
        }

    init {

        // view:
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Converts 48dp to pixels using system metrics and rounds the result. For example, a
        // density of 2.0 gives 96px.
        minimumHeight = DimensionUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics))
        // A ViewGroup skips onDraw by default, so without this call the selector would never
        // paint.
        setWillNotDraw(false)

        var contentColors = context.getColorStateList(R.color.bottom_navigation_item_content)

        icon = ImageView(context).apply {
            imageTintMode = PorterDuff.Mode.SRC_IN
            imageTintList = contentColors
            addView(this)
            // The cast holds because addView has already given the child LinearLayout params,
            // which extend MarginLayoutParams. For that reason it must come after addView.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DisplayUnits.toPixels(TypedValue.COMPLEX_UNIT_DIP, 8f)
                // An aspect ratio at or below WIDESCREEN picks the small icon height.
                height = when (ViewFinder.getScreenInfo(context).aspectRatio <= ScreenAspectRatio.WIDESCREEN) {
                    true -> context.resources.getDimensionPixelSize(R.dimen.bottom_navigation_icon_size_small)
                    false -> context.resources.getDimensionPixelSize(R.dimen.bottom_navigation_icon_size)
                }
            }
        }

        label = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(contentColors)
            // The size is given in pixels because getDimension already returns pixels. The same
            // aspect-ratio rule as the icon applies.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, when (ViewFinder.getScreenInfo(context).aspectRatio <= ScreenAspectRatio.WIDESCREEN) {
                true -> context.resources.getDimension(R.dimen.bottom_navigation_text_size_small)
                false -> context.resources.getDimension(R.dimen.bottom_navigation_text_size)
            })
            typeface = defaultTypeface
            addView(this)
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = DisplayUnits.toPixels(TypedValue.COMPLEX_UNIT_DIP, 8f)
            }
        }
    }

    fun getIcon(): Drawable? = icon.drawable

    fun getText(): CharSequence = label.text

    override fun onDraw(canvas: Canvas) {
        // The selector spans the width minus horizontalPadding on each side, and the height inside
        // the padding and verticalPadding. For example, height 100, paddings 4 and verticalPadding
        // 6 give top 10 and bottom 90.
        if(isSelected) {
            val top = paddingTop.toFloat() + verticalPadding
            val bottom = canvas.height.toFloat() - paddingBottom - verticalPadding
            canvas.drawRoundRect(horizontalPadding, top, canvas.width - horizontalPadding, bottom, cornerRadius, cornerRadius, selectorPaint)
        }
    }

    fun setIcon(imageDrawable: Drawable?) {
        icon.setImageDrawable(imageDrawable)
    }

    override fun setSelected(selected: Boolean) {
        // super stores the state that onDraw reads through isSelected.
        super.setSelected(selected)
        label.typeface = when (selected) {
            true -> selectedTypeface
            false -> defaultTypeface
        }
    }

    fun setText(value: CharSequence) {
        label.text = value
    }
}
