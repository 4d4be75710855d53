package subscription.ui2

import display.DisplayUnits as ConfigFormatter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import scroll.ScrollObserver
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeAppImageBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableStandardBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.DefaultTitleProvider
import com.zenrolio.foundation.android.userinteraction.subscription.model.Dimension
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.featureCount
import app.ui.adapters.LambdaAction
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.zenrolio.foundation.android.userinteraction.subscription.model.Features
import com.zenrolio.foundation.android.userinteraction.toCharSequence
import fonts.FontLoader
import fonts.FontRegistry
import m3.FeatureListUtils
import plansui.PlansUiState
import subscriptionconfig.PlanIndex
import vb.FeaturesReceiver
import vb.ScrollReadyCallbacks
import app.editor.MultiCaseLambda

/**
 * Standard subscription page: app image, title, optional subtitle, feature items and a features
 * list stacked vertically inside a scrollable container.
 */
internal class StandardSubscriptionView :
    SubscriptionSection,
    ScrollReadyCallbacks,
    FeaturesReceiver {
    private var scrollObserver: ScrollObserver? = null
    private var pageCallback: MultiCaseLambda? = null
    private var features: Features? = null
    /**
     * The value -1 means "not measured yet"; setting any other value notifies the ready listener.
     */
    internal var titleScrollPosition: Int by TitleScrollPositionObserver(-1)

    @JvmField
    internal var featuresLayout: LinearLayout? = null
    /**
     * When a listener is assigned after the position is already known, the listener is called at
     * once, so it never misses the value.
     */
    // Its own JVM name keeps the private setter apart from setOnTitleScrollPositionReady below.
    @set:JvmName("setTitleScrollPositionReadyListener")
    private var onTitleScrollPositionReady: ((Int) -> Unit)? by TitleScrollPositionReadyObserver(null)

    override fun createView(
        context: Context,
        background: FrameLayout?,
        config: SubscriptionConfig
    ): View {
        // Throws ClassCastException if the config is not a Standard type.
        val type = (config.type as SubscriptionType.Standard)
        features = type.featuresConfig.features
        val layoutInflater = LayoutInflater.from(context)

        val binding =
            IncludeContentScrollableStandardBinding.bind(
                layoutInflater.inflate(R.layout.include_content_scrollable_standard, background, false)
            )
        binding.root.apply {
            // The observer is read here, so setScrollObserver must be called before createView for
            // it to take effect.
            scrollObserver = this@StandardSubscriptionView.scrollObserver
            type.backgroundImageResId?.toInt()?.let { backgroundImageResId = it }
        }
        // Scroll requests from scrollTo are forwarded through this callback, so scrollTo does
        // nothing before createView runs.
        pageCallback = MultiCaseLambda(binding, 8)
        val externalFeaturesLayout =
            LinearLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                orientation = LinearLayout.VERTICAL
            }

        externalFeaturesLayout.apply {
            val layoutInflater = LayoutInflater.from(this.context)

            val binding = IncludeAppImageBinding.bind(
                layoutInflater.inflate(R.layout.include_app_image, this, false)
            ).also {
                addView(it.root)
            }

            val image = binding.image
            val title = binding.title
            val subtitle = binding.subtitle

            val appImage = type.appImage
            val subtitleResId = type.subtitleResId

            image.setImageResource(appImage.resId)
            image.updateLayoutParams<ViewGroup.LayoutParams> {
                // Fixed sizes are converted through ConfigFormatter.toPixels with unit 1 (dp);
                // WrapContent keeps the image at its intrinsic size.
                height = when (val dimension = appImage.height) {
                    is Dimension.Fixed -> ConfigFormatter.toPixels(1, dimension.size.toFloat())
                    is Dimension.WrapContent -> ViewGroup.LayoutParams.WRAP_CONTENT
                }

                width = when (val dimension = appImage.width) {
                    is Dimension.Fixed -> ConfigFormatter.toPixels(1, dimension.size.toFloat())
                    is Dimension.WrapContent -> ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            // Throws if the title provider is not a DefaultTitleProvider.
            title.text = (type.title as DefaultTitleProvider).buildTitle(this.context)
            // This listener reports the title position once the title has been laid out.
            title.viewTreeObserver.addOnGlobalLayoutListener(
                TitleLayoutListener(title, this@StandardSubscriptionView, binding)
            )

            // The subtitle is hidden when no resource id is configured, so an empty view takes no
            // space.
            subtitle.isVisible = subtitleResId != null
            if (subtitleResId != null) {
                subtitle.setText(subtitleResId)
            }
            subtitle.typeface = FontLoader.load(this.context, FontRegistry.DEFAULT)

            // The feature items view is added only when items are configured; otherwise the
            // features layout comes right after the image block.
            // DEFECT: needs vb.FeaturesView and SubscriptionType.Standard.featureItems (not in the
            // tree; no config sets feature items).
            // type.featureItems?.let {
            //     addView(FeaturesView(this.context, it), ViewGroup.LayoutParams(
            //         ViewGroup.LayoutParams.MATCH_PARENT,
            //         ViewGroup.LayoutParams.WRAP_CONTENT,
            //     ))
            // }
            // The features layout is kept so that setFeatures can fill it later; until then
            // setFeatures does nothing.
            featuresLayout = FeatureListUtils.addFeaturesLayout(this, type.featuresConfig.features.featureCount())

            // Clamping needs measured widths, so it waits for the first global layout of this
            // container.
            viewTreeObserver.addOnGlobalLayoutListener(MaxWidthLayoutListener(externalFeaturesLayout, this, this@StandardSubscriptionView))
        }

        binding.contentContainer.addView(externalFeaturesLayout)

        return binding.root
    }

    override fun setTopInset(y: Int) {
        pageCallback?.invoke(y)
    }


    /**
     * Sets a list of features to be displayed in the standard subscription view.
     *
     * @param items A list of strings representing the features to be displayed.
     */
    override fun setFeatures(items: List<String>) {
        // Features set before createView are dropped, not queued.
        featuresLayout?.let { FeatureListUtils.bindFeatures(it, items) }
    }

    /**
     * Shows the features' titles: the static list, or the list of the selected plan.
     */
    override fun renderUiState(state: PlansUiState) {
        val features = features ?: return
        val context = featuresLayout?.context ?: return
        val list = when (features) {
            is Features.Static -> features.list
            is Features.Dynamic -> when (state.selectedIndex) {
                PlanIndex.FIRST -> features.first
                PlanIndex.SECOND -> features.second
                PlanIndex.THIRD -> features.third
            }
        }
        setFeatures(list.map { it.title.toCharSequence(context).toString() })
    }

    /**
     * Sets the observer for scrolling events in the view.
     *
     * @param scrollObserver The observer for scrolling events.
     */
    override fun setScrollObserver(scrollObserver: ScrollObserver) {
        this.scrollObserver = scrollObserver
    }

    /**
     * Sets the listener to be notified when the title scroll position is ready.
     *
     * @param listener Listener invoked once title scroll position is available.
     */
    override fun setOnTitleScrollPositionReady(listener: ((Int) -> Unit)?) {
        onTitleScrollPositionReady = listener
    }

    // Nothing to do for this section.
    override fun setDismissListener(listener: LambdaAction?) {
    }

    private inner class TitleScrollPositionObserver(initialValue: Int) :
        ObservableProperty<Int>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Int,
            newValue: Int
        ) {
            // Resetting the value to -1 does not notify the listener.
            if (newValue != -1) onTitleScrollPositionReady?.invoke(newValue)
        }
    }

    private inner class TitleScrollPositionReadyObserver(initialValue: ((Int) -> Unit)?) :
        ObservableProperty<((Int) -> Unit)?>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ((Int) -> Unit)?,
            newValue: ((Int) -> Unit)?
        ) {
            // The check reads the current position, so a null listener or an unknown position
            // results in no call.
            if (titleScrollPosition != -1) newValue?.invoke(titleScrollPosition)
        }
    }
}
