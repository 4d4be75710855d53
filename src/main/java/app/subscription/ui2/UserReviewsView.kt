/*
 * Horizontal carousel of user review cards built on ViewPager2. ReviewAdapter binds each
 * UserReview's text and author resources and gives every holder one shared fixed height. The first
 * holder attaches ReviewHeightMeasureListener, which measures all reviews and caches the tallest
 * in measuredHeight, and later holders use that cache. The init block inflates the layout, wires
 * the adapter, page margins and tab indicator, and pads the inner RecyclerView so a card about 65%
 * of the screen wide sits centred with its neighbours showing. Attaching to a window hooks a
 * lifecycle observer, and a size change decides whether the dots stay.
 */
package app.subscription.ui2

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewUserReviewsBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.UserReview
import com.google.android.material.tabs.TabLayoutMediator
import device.isTablet
import kotlin.math.roundToInt
import ui.bindings.ViewBindingFactory
import ui.font.FontLoader
import ui.font.FontRegistry
import ui.text.StaticLayoutBuilder
import ui.util.defaultTypeface
import ui.util.pxToDp
import ui.viewbinding.viewGroupViewBinding

class UserReviewsView @JvmOverloads constructor(
    context: Context,
    val userReviews: List<UserReview>,
) : ConstraintLayout(context) {
    class ReviewAdapter(val context: Context) :
        RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {

        /**
         * Set in init before the adapter is given to the pager; the item count, binding and height
         * measurement all read this list.
         */
        var reviews: List<UserReview> = emptyList()

        /**
         * 0 means not yet measured; ReviewHeightMeasureListener fills it with the tallest
         * estimated card height in pixels.
         */
        var measuredHeight = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_user_review_carousel,
                    parent,
                    false,
                )

            val holder = ReviewViewHolder(itemView)
            holder.itemView.clipToOutline = true
            holder.bodyText.typeface = FontLoader.create(
                context,
                holder.bodyText.typeface,
                FontRegistry.EMPHASIS,
            )

            // While no height is cached, each new holder attaches its own listener; the first one
            // to lay out measures all reviews, and the rest only reuse the stored value.
            if (measuredHeight == 0) {
                itemView.viewTreeObserver.addOnGlobalLayoutListener(
                    ReviewHeightMeasureListener(
                        view = itemView,
                        adapter = this,
                    ),
                )
            } else {
                itemView.layoutParams.height = measuredHeight
                itemView.requestLayout()
            }

            return holder
        }

        override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
            val review = reviews[position]
            holder.bodyText.setText(review.text)
            holder.authorText.setText(review.author)
        }

        /**
         * Estimates wrapped text height in pixels. textSize is taken as sp, converted with the
         * system display metrics and rounded to a whole pixel. The method returns the height of
         * the StaticLayoutBuilder layout built with normal alignment, a line spacing multiplier of
         * 1 and font padding included.
         */
        fun measureTextHeight(text: CharSequence, textSize: Int, maxWidth: Int): Int {
            val textPaint = TextPaint().apply {
                this.typeface = context.defaultTypeface()
                this.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize.toFloat(),
                    Resources.getSystem().displayMetrics,
                ).roundToInt().toFloat()
            }
            return StaticLayoutBuilder(text, textPaint, maxWidth).apply {
                this.alignment = Layout.Alignment.ALIGN_NORMAL
                this.lineSpacingMultiplier = 1f
                this.includePad = true
            }.build().height
        }

        override fun getItemCount(): Int {
            return reviews.size
        }

        inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val bodyText: TextView = itemView.findViewById(R.id.review_text)
            val authorText: TextView = itemView.findViewById(R.id.review_author)
        }
    }

    private val binding: ViewUserReviewsBinding by viewGroupViewBinding(this) {
        ViewBindingFactory(ViewUserReviewsBinding::class.java).bind(this)
    }
    private val adapter by lazy { ReviewAdapter(context) }

    /**
     * Horizontal padding in pixels on both sides of the inner RecyclerView; together with
     * clipToPadding off, it centres one card and lets the neighbouring cards show in the padding.
     */
    val sidePadding: Int
    val scrollController: RatingChoice

    init {
        // Set up the ViewPager2 adapter and positioning
        checkNotNull(LayoutInflater.from(this.context).inflate(R.layout.view_user_reviews, this, true))
        // The layout is inflated into this view before binding is first read here.
        binding.apply {
            // Turned off here and on the inner RecyclerView so cards drawn in the padding and
            // margin areas are not cut off.
            clipToPadding = false
            clipChildren = false

            adapter.reviews = userReviews
            viewPager.adapter = adapter
            viewPager.apply {
                // Add scroll effect to page transformer
                offscreenPageLimit = 3
                // Adds a 16dp gap between adjacent pages.
                setPageTransformer(
                    MarginPageTransformer(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f,
                            Resources.getSystem().displayMetrics,
                        ).roundToInt(),
                    ),
                )

                // Disable overscroll effect of ViewPager2
                (children.firstOrNull() as? RecyclerView)?.apply {
                    clipToPadding = false
                    clipChildren = false
                    overScrollMode = View.OVER_SCROLL_NEVER
                }

                // Gesture exclusion rects are an API 29 feature, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Apply system gesture exclusion rects to the ViewPager2. Makes sure that swiping
                    // it between cards doesn't trigger the back gesture
                    viewTreeObserver.addOnGlobalLayoutListener(
                        ReviewsLayoutListener(
                            view = viewPager,
                            binding = binding,
                        ),
                    )
                }
            }
        }

        // Calculate side padding for positioning
        val minCardWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            280f,
            Resources.getSystem().displayMetrics,
        ).roundToInt()
        val maxCardWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            330f,
            Resources.getSystem().displayMetrics,
        ).roundToInt()
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Card width is 65% of the screen width, clamped to 280 to 330dp. At 1080px wide and
        // density 3, 702px is raised to the 840px minimum, giving sidePadding = (1080 - 840) / 2 =
        // 120px.
        val cardWidth = (screenWidth * 0.65).toInt().coerceIn(minCardWidth, maxCardWidth)
        sidePadding = (screenWidth - cardWidth) / 2

        binding.apply {
            // Apply side padding to the RecyclerView
            (viewPager.children.firstOrNull() as? RecyclerView)?.apply {
                // Top and bottom are both set to the sum of the current paddings, so 4px top and
                // 6px bottom become 10px each.
                val verticalPadding = paddingTop + paddingBottom
                updatePadding(
                    left = sidePadding,
                    right = sidePadding,
                    top = verticalPadding,
                    bottom = verticalPadding,
                )
            }

            // Set up the tab layout with the ViewPager
            TabLayoutMediator(
                tabLayout,
                viewPager,
            ) { _, _ -> }.attach()
        }

        scrollController = RatingChoice(this)
    }

    /**
     * Needs a view tree lifecycle owner, and without one nothing is observed; each attach adds a
     * new ReviewsLifecycleObserver.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Get the lifecycle owner from the view
        val owner = findViewTreeLifecycleOwner() ?: return

        // Set up lifecycle observer
        owner.lifecycle.addObserver(ReviewsLifecycleObserver(this, owner))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Screen height comes from the display metrics, not from w or h, so the outcome depends
        // only on the device and the review count.
        val screenHeight = pxToDp(
            context.resources.displayMetrics.heightPixels,
            Resources.getSystem().displayMetrics,
        ).roundToInt()
        // Show dots only on screens at least 720dp tall, not on tablets and with more than one review
        if (screenHeight >= 720 && !context.isTablet && userReviews.size > 1) {
            // Leaving early keeps the tab indicator as it is.
            return
        }

        // Hide the page indicator
        binding.tabLayout.visibility = View.GONE
        requestLayout()
    }
}
