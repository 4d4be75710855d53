/*
 * Hosts a banner ad in a frame layout together with a separator strip, an optional in-house ad and
 * an optional status overlay. Construction builds the separator and in-house view and marks when
 * the in-house ad appeared. Once attached, the view picks up the view-tree lifecycle, and
 * bindLifecycle loads the real banner when that lifecycle reaches STARTED. The banner is added
 * invisible and revealed by showAd, which waits until the in-house ad has been up for four
 * seconds, then removes it and logs analytics events. Detaching removes the observer and listener
 * and destroys the banner ad.
 */
package ads.banner

import app.analytics4.logEvent
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.doOnAttach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.withStarted
import com.calculator.ai.scientific.photo.maths.solver.free.R
import platform.PreferenceProvider
import app.debug.menu.DebugMenu
import kotlinx.coroutines.launch
import ua.InHouseAdView
import ua.InHouseConfiguration
import services.ServiceLocator
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

class BannerAdView @JvmOverloads constructor(
    private val activity: Activity,
    context: Context = activity,
    val bannerConfiguration: BannerConfiguration,
    private val inHouseConfiguration: InHouseConfiguration = InHouseConfiguration.create(),
    private val containerConfiguration: BannerAdContainerConfiguration = BannerAdContainerConfiguration()
) : FrameLayout(context) {

    /**
     * Created by loadBannerAd and destroyed on detach; BannerLifecycleObserver pauses and resumes
     * it.
     */
    var bannerAdView: BannerAd? = null
    /**
     * Minimum time the in-house ad stays visible before showAd replaces it with the banner.
     */
    private val inHouseDelay = 4.seconds
    /**
     * Non-null only while the in-house ad is shown; showAd and detach clear it.
     */
    private var inHouseView: InHouseAdView? = null
    var statusView: BannerStatusView? = null
    /**
     * Set only when an in-house view was added, so a null value lets showAd show the banner
     * without waiting.
     */
    private var shownAt: TimeSource.Monotonic.ValueTimeMark? = null
    /**
     * Exists only when both the debug menu and its banner preference are on; its pending messages
     * are dropped on detach.
     */
    private val handler: Handler?
    private var darkTheme: Boolean
    /**
     * Null before attach, after detach, or when no lifecycle owner is found, and in each of these
     * cases bindLifecycle does nothing.
     */
    private var lifecycle: Lifecycle? = null
    private val lifecycleObserver = BannerLifecycleObserver(this)

    /**
     * One listener shared by every banner ad this view creates; it is unset before each ad is
     * destroyed.
     */
    private val bannerListener = BannerListener(this)

    init {
        handler = this.takeIf {
            DebugMenu.isEnabled() && DebugMenu.testLanviTecBannerPref
        }?.let {
            Handler(Looper.getMainLooper()).apply {
                // DEFECT(debug rotation): needs ui/TutorialScreen.kt kind 0 (not in the build yet)
                // postDelayed(TutorialScreen(0, this@BannerAdView, context), 3000)
            }
        }

        // Night mode is read once from the current configuration; setInHouseViewDarkTheme can
        // change it later.
        darkTheme = context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val backgroundColor = containerConfiguration.backgroundColor
        val separatorPosition = containerConfiguration.separatorPosition
        val separatorHeight = containerConfiguration.separatorHeightPx

        setBackgroundColor(backgroundColor)

        // A zero height skips the strip, and the margins set later from the same height then
        // become zero too.
        if (separatorHeight > 0) {
            val separator = View(context).apply {
                setBackgroundColor(containerConfiguration.separatorColor)
            }

            addView(
                separator,
                FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, separatorHeight).also {
                    it.gravity = when (separatorPosition) {
                        SeparatorPosition.TOP -> Gravity.TOP
                        SeparatorPosition.BOTTOM -> Gravity.BOTTOM
                    }
                }
            )
        }

        // The unchecked cast throws ClassCastException during construction if the located service
        // is not a PreferenceProvider.
        val preferenceProvider = ServiceLocator.get() as PreferenceProvider

        if (preferenceProvider.shouldShowInHouse()) {
            statusView = BannerStatusView(context).also {
                addView(it, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }

        // A null result leaves no in-house ad, animation or shown mark, so shownAt stays null.
        val view = inHouseConfiguration.createView(activity, context, this@BannerAdView, darkTheme)

        if (view != null) {
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also {
                // Offsetting by the separator height on its side keeps the strip uncovered.
                when (separatorPosition) {
                    SeparatorPosition.TOP -> it.topMargin = separatorHeight
                    SeparatorPosition.BOTTOM -> it.bottomMargin = separatorHeight
                }

                val inHouseAdView = view.getView()
                // Index 0 draws the in-house ad beneath the separator and status overlay already
                // added.
                addView(inHouseAdView, 0, it)
                inHouseAdView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.in_house_fade_in))

                statusView?.updateStatus(BannerStatus.SHOWING, "InHouse")

                // Starts the four-second minimum that showAd enforces.
                shownAt = TimeSource.Monotonic.markNow()
            }
        }

        inHouseView = view
    }

    /**
     * Uses the current measured width, which is 0 before the first measure pass; bindLifecycle
     * defers this call until the lifecycle is STARTED.
     */
    fun loadBannerAd() {
        val parentWidth = measuredWidth
        bannerAdView = bannerConfiguration.createBannerAdView(
            activity = activity,
            context = context,
            width = parentWidth
        )

        val adView = bannerAdView

        // A null ad from the configuration leaves only the in-house content in the container.
        if (adView != null) {
            adView.setListener(bannerListener)

            val view = adView.view

            // Hidden until showAd reveals it, so the in-house ad stays in view while the banner
            // loads.
            view.visibility = INVISIBLE

            val adHeight = bannerConfiguration.getAdHeight(context, measuredWidth)
            // Same height as onMeasure reserves; the margin keeps the banner off the separator,
            // e.g. a 50px ad with a 2px separator fills a 52px container.
            val adLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, adHeight).apply {
                gravity = Gravity.TOP

                when (containerConfiguration.separatorPosition) {
                    SeparatorPosition.TOP -> topMargin = containerConfiguration.separatorHeightPx
                    SeparatorPosition.BOTTOM -> bottomMargin = containerConfiguration.separatorHeightPx
                }
            }

            addView(view, adLayoutParams)

            adView.start()

            // Keeps the debug overlay above the newly added banner view.
            statusView?.bringToFront()
        }
    }

    /**
     * Retries once the view is attached, then launches in the lifecycle's coroutine scope and runs
     * loadBannerAd only once the state is at least STARTED, suspending until then.
     */
    fun bindLifecycle() {
        if (!isAttachedToWindow) {
            doOnAttach { bindLifecycle() }
            return
        }

        val lifecycle = lifecycle ?: return

        lifecycle.coroutineScope.launch {
            lifecycle.withStarted { loadBannerAd() }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // bindLifecycle reads this field, and the observer forwards pause and resume to the banner
        // ad.
        lifecycle = findViewTreeLifecycleOwner()?.lifecycle?.also {
            it.addObserver(lifecycleObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = null

        // Only the reference is dropped; the in-house view stays in the hierarchy.
        inHouseView = null

        // The listener is cleared before destroy so the destroyed ad no longer calls back into
        // this view.
        bannerAdView?.let {
            it.setListener(null)
            it.destroy()
        }

        bannerAdView = null

        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Forces an exact height of the ad height for this width plus the separator, ignoring the
     * parent's height spec; e.g. a 150px ad and 5px separator give 155px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val newHeight = bannerConfiguration.getAdHeight(context, width)
        val totalHeight = newHeight + containerConfiguration.separatorHeightPx

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY))
    }

    /**
     * Only the in-house ad receives the new theme, and only while it is still showing.
     */
    fun setInHouseViewDarkTheme(darkTheme: Boolean) {
        this.darkTheme = darkTheme

        inHouseView?.setDarkTheme(darkTheme)
    }

    /**
     * Process-wide timing state shared by all BannerAdView instances.
     */
    companion object {
        /**
         * Set after the first show logs startup, and by BannerLifecycleObserver on pause, so a
         * pause before the first show suppresses the startup event.
         */
        var startupLogged: Boolean = false
        /**
         * Not assigned in this view; showAd measures startup time from it.
         */
        var loadStartMillis: Long = 0L
        var lastRequestMillis: Long = 0L
        /**
         * Wall-clock time of the previous show, across all banners.
         */
        var lastShownMillis: Long = 0L
        var coldStart: Boolean = false

        /**
         * Reveals the loaded banner; if the in-house ad has been up for less than inHouseDelay, it
         * reposts itself for the remainder and returns, otherwise it removes the in-house view and
         * logs events.
         */
        fun showAd(bannerView: BannerAdView, source: String) {
            val configuration = bannerView.bannerConfiguration
            val statusView = bannerView.statusView
            val delayBeforeShowing = bannerView.inHouseDelay
            val existingInHouse = bannerView.inHouseView

            if (existingInHouse != null) {
                val shownAt = bannerView.shownAt

                if (shownAt != null) {
                    val elapsed = shownAt.elapsedNow()

                    // Keep the in-house view visible for at least the minimum delay
                    if (elapsed < delayBeforeShowing) {
                        // Example: shown 1.5s ago with a 4s minimum gives a 2500ms repost; the
                        // retry then finds at least 4s elapsed and proceeds.
                        val delayMillis = (delayBeforeShowing - elapsed).inWholeMilliseconds

                        bannerView.postDelayed({ showAd(bannerView, source) }, delayMillis)

                        statusView?.updateStatus(
                            BannerStatus.SHOWING,
                            "InHouse, delayed $source"
                        )

                        return
                    }

                    // Clearing the field makes later calls skip the wait entirely.
                    bannerView.removeView(existingInHouse.getView())
                    bannerView.inHouseView = null
                }
            }

            // With no banner ad, nothing becomes visible but the events below are still logged.
            bannerView.bannerAdView?.view?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }

            // Zero for the first show; e.g. a previous show at 10,000ms and now 40,000ms reports
            // 30,000.
            val size = if (lastShownMillis != 0L) System.currentTimeMillis() - lastShownMillis else 0L

            lastShownMillis = System.currentTimeMillis()

            logEvent(
                bannerShownEvent(configuration.id, source, size)
            )

            logEvent(
                bannerRefreshEvent(
                    configuration.id,
                    source,
                    configuration.adRefreshInterval.toLong(DurationUnit.SECONDS)
                )
            )

            // Only the first show in the process logs startup time from loadStartMillis, tagged
            // with coldStart.
            if (startupLogged.not()) {
                startupLogged = true

                val startupElapsed = System.currentTimeMillis() - loadStartMillis

                logEvent(
                    bannerStartupEvent(startupElapsed, coldStart)
                )
            }

            statusView?.updateStatus(BannerStatus.SHOWING, source)
        }
    }
}
