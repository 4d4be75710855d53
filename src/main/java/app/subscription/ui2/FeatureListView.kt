/*
 * Shows a paged carousel of subscription features with tab indicators, sizing each page from the
 * screen width. The init block inflates the layout, wires a ViewPager2 to FeatureAdapter and pads
 * the pager's inner RecyclerView so neighbouring pages show at the sides. setFeatures hands the
 * list to the adapter. Attaching to a window registers a CarouselLifecycleObserver on the nearest
 * lifecycle owner, and detaching removes and pauses it.
 */
package app.subscription.ui2

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import bindingdelegates.viewBinding
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.setTextValue
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewStandardFeaturesCarouselBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature
import com.google.android.material.tabs.TabLayoutMediator
import deviceinfo.isTablet
import dimens.dimensionToPx
import fonts.FontLoader
import fonts.FontRegistry
import lazyutils.createLazy
import pagetransformer.MarginPageTransformer
import textlayout.StaticLayoutBuilder
import uiutils.findLifecycleOwner
import uiutils.pixelsToDp
import uiutils.resolveResourceId
import uiutils.resolveTypeface
import kotlin.math.roundToInt

class FeatureListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access, which happens in init when the pager adapter is assigned.
     */
    internal val adapter by createLazy { FeatureAdapter(context) }

    class FeatureAdapter(
        private val context: Context
    ) : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

        /**
         * Resolved once from the theme and used when a feature has a foreground image but no
         * background of its own.
         */
        private val defaultBackground = context.resolveResourceId(R.attr.subscriptionCarouselBackground)

        var features: List<Feature> = emptyList()

        /**
         * Zero means no height is known yet, so onCreateViewHolder attaches a layout listener
         * instead of fixing the height.
         */
        var itemHeight = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_standard_features_carousel, parent, false)
            val holder = FeatureViewHolder(itemView)
            // Clips the page's content to its outline, such as rounded corners from its
            // background.
            itemView.clipToOutline = true
            holder.title.typeface = FontLoader.load(context, holder.title.typeface, FontRegistry.DEFAULT)
            // Once itemHeight is set, each new page's text container gets that exact height;
            // before that, each new page gets a FeatureTableMeasureListener instead.
            if (itemHeight != 0) {
                holder.contentContainer.layoutParams.height = itemHeight
                holder.contentContainer.requestLayout()
            } else {
                holder.contentContainer.viewTreeObserver.addOnGlobalLayoutListener(
                    FeatureTableMeasureListener(holder.contentContainer, this, holder)
                )
            }
            return holder
        }

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            val feature = features[position]

            val title = holder.title
            val backgroundImage = holder.backgroundImage
            val photos = holder.foregroundImage
            val title2 = feature.title
            val imageResId2 = feature.backgroundResId

            title.setTextValue(title2)
            holder.subtitle.setTextValue(feature.summary)

            val imageResId = feature.imageResId
            // With a foreground image, it is shown over the feature's background or the theme
            // default; with only a background, the foreground is hidden; with neither id set, no
            // image view is touched.
            if (imageResId != 0) {
                photos.visibility = View.VISIBLE
                photos.setImageResource(imageResId)

                if (imageResId2 != 0) {
                    backgroundImage.setImageResource(imageResId2)
                } else {
                    backgroundImage.setImageResource(defaultBackground)
                }
            } else if (imageResId2 != 0) {
                photos.visibility = View.GONE
                backgroundImage.setImageResource(imageResId2)
            }

            val textBgResId = feature.textBackgroundResId
            // A zero id leaves the container's current background unchanged.
            if (textBgResId != 0) {
                val textBgView = holder.textContainer
                textBgView.setBackgroundResource(textBgResId)
            }
        }

        /**
         * Returns the pixel height of the text at the given sp size and width, laid out with the
         * context typeface, normal alignment, no extra line spacing and font padding included.
         */
        fun measureTextHeight(title: CharSequence, sp: Int, availableWidth: Int): Int {
            val paint = TextPaint()
            paint.typeface = context.resolveTypeface()
            paint.textSize = dimensionToPx(TypedValue.COMPLEX_UNIT_SP, sp).toFloat()
            val builder = StaticLayoutBuilder(title, paint, availableWidth)
            builder.alignment = Layout.Alignment.ALIGN_NORMAL
            builder.lineSpacingMultiplier = 1.0f
            builder.includePad = true
            return builder.build().height
        }

        override fun getItemCount(): Int = features.size

        inner class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val foregroundImage: ImageView = view.findViewById(R.id.foreground)
            val backgroundImage: ImageView = view.findViewById(R.id.background)
            /**
             * contentContainer and textContainer look up the same view id, so both refer to one
             * view.
             */
            val contentContainer: View = view.findViewById(R.id.text_container)
            val title: TextView = view.findViewById(R.id.title)
            val subtitle: TextView = view.findViewById(R.id.subtitle)
            val textContainer: View = view.findViewById(R.id.text_container)
        }
    }

    /**
     * Built from this view's children through BindingCreator, so it can only be read after the
     * layout is inflated into this view.
     */
    internal val binding: ViewStandardFeaturesCarouselBinding by viewBinding(this, BindingCreator(this))
    internal val sidePadding: Int

    init {
        val inflater = LayoutInflater.from(getContext())
        // Inflation has to come before reading binding, since the binding looks up the views added
        // here.
        checkNotNull(inflater.inflate(R.layout.view_standard_features_carousel, this, true))
        val carouselBinding = binding
        // Turning off clipping lets neighbouring pages and transformer offsets draw outside their
        // bounds.
        clipToPadding = false
        clipChildren = false

        val viewPager = carouselBinding.viewPager
        viewPager.adapter = adapter
        // Keeps up to three pages on each side of the current one laid out, so side pages are
        // already drawn when they come into view.
        viewPager.offscreenPageLimit = 3

        viewPager.setPageTransformer(
            MarginPageTransformer(dimensionToPx(TypedValue.COMPLEX_UNIT_DIP, 16))
        )

        // The pager's first child is its internal RecyclerView; unclipping it lets side pages
        // show, and OVER_SCROLL_NEVER removes the edge glow.
        viewPager.children.firstOrNull().let {
            it as? RecyclerView
        }?.apply {
            clipToPadding = false
            clipChildren = false
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // System gesture exclusion exists only from API 29, so the listener is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewPager.viewTreeObserver.addOnGlobalLayoutListener(
                CarouselGestureExclusionListener(viewPager, carouselBinding)
            )
        }

        // A page takes 65% of the screen width, kept within 280..330dp; the rest is split into side padding.
        val minSize = dimensionToPx(TypedValue.COMPLEX_UNIT_DIP, 280)
        val maxSize = dimensionToPx(TypedValue.COMPLEX_UNIT_DIP, 330)
        val size = context.resources.displayMetrics.widthPixels
        // On a 1080px-wide screen at density 3, 65% gives 702px, below the 840px minimum, so the
        // page is 840px and sidePadding is (1080 - 840) / 2 = 120.
        val dialogSize = (size * 0.65).toInt().coerceIn(minSize, maxSize)
        sidePadding = (size - dialogSize) / 2

        binding.viewPager.children.firstOrNull().let {
            it as? RecyclerView
        }?.run {
            // Top and bottom each become the sum of the current top and bottom padding, while both
            // sides get sidePadding so the current page sits centred.
            val y = paddingTop + paddingBottom
            setPadding(sidePadding, y, sidePadding, y)
        }

        // The configuration callback is empty, so the tabs get no text and act only as page
        // indicators.
        TabLayoutMediator(carouselBinding.tabLayout, viewPager) { _, _ -> }.attach()
    }

    /**
     * Declared after init, so it is constructed only after the init block has run.
     */
    internal val carouselListener = AutoScrollTask(this)

    private var lifecycleObserver: CarouselLifecycleObserver? = null

    fun setFeatures(features: List<Feature>) {
        adapter.features = features
        // Only positions 0 until the new size are reported as changed; no insertions or removals
        // are signalled.
        adapter.notifyItemRangeChanged(0, features.size)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no lifecycle owner above this view, no observer is registered.
        val owner = findLifecycleOwner() ?: return
        val observer = CarouselLifecycleObserver(this, owner)
        owner.lifecycle.addObserver(observer)
        lifecycleObserver = observer
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observer does not pause it, so its scroll task and page callback are
        // stopped here; a new attach adds an observer that resumes them.
        lifecycleObserver?.let {
            it.owner.lifecycle.removeObserver(it)
            it.onPause(it.owner)
        }
        lifecycleObserver = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val scaleAdjustedHeight =
            context.resources.displayMetrics.heightPixels.pixelsToDp(Resources.getSystem().displayMetrics)
        // The display height is converted to dp: 2000px at density 3 is about 667dp, under 720, so
        // the tabs are hidden; tablets always hide them, and nothing here shows them again.
        if (scaleAdjustedHeight.roundToInt() < 720 || context.isTablet) {
            binding.tabLayout.isVisible = false
            requestLayout()
        }
    }

    companion object
}
