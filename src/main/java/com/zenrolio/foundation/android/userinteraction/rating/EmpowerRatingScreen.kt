/*
 * An activity that shows the rating prompt described by the RatingConfig in its intent, then sends
 * the user to the store or to feedback. onCreate applies the config's night mode, theme and
 * orientation before super.onCreate, inflates one of two layouts, and wires the five stars, the
 * submit button and the outside area. On a fresh start it also schedules the slide-in and
 * registers a one-shot lifecycle callback carrying the due escalation step. Choosing a star
 * enables the button and animates the stars up to it. Submitting stores the rating under
 * RATING_VALUE, then calls rateApp or showFeedback.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import app.core.BaseActivity
import app.rating.RatingConfigProvider
import app.rating.RatingPolicy
import app.rating.RatingPreferences
import app.rating.TranslateOnLayoutListener
import app.rating.animateStar
import app.rating.rateApp
import app.rating.showFeedback
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityRatingEmpowerBinding
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityRatingEmpowerBottomSheetBinding
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView
import input.InputEventHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lifecycle.SingleShotLifecycleObserver

/**
 * The rating prompt: five stars and a button. A rating from minRatingToRedirectToStore up opens
 * the store (rateApp); a lower one goes on to the feedback screen.
 */
class EmpowerRatingScreen : BaseActivity() {

    /**
     * Lazy, so the extras are parsed on first use in onCreate. The !! throws NullPointerException
     * if the extras or the EXTRA_CONFIG parcel are missing.
     */
    val config: RatingConfig by lazy {
        BundleCompat.getParcelable(intent.extras!!, EXTRA_CONFIG, RatingConfig::class.java)!!
    }

    /**
     * Built from config, so reading it first also parses the intent extras.
     */
    val ratingSettings by lazy { RatingPreferences(userSettingsPrefix = config.persistenceScope) }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var backgroundView: View

    lateinit var button: RedistButton

    /** The stars chosen, 0 until the user taps one. */
    var rating = 0

    /**
     * Holds the five stars in layout order, so index 0 stands for a rating of one.
     */
    private lateinit var stars: List<StarView>

    /**
     * The running star animation, which is cancelled whenever a new rating is chosen.
     */
    private var starsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode, theme and orientation come from the config and apply before the first
        // inflation. When isDarkTheme is null the app-wide mode is kept.
        config.isDarkTheme?.let { isDarkTheme ->
            delegate.localNightMode = if (isDarkTheme) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        }
        setTheme(config.styleResId)
        if (config.forcePortraitOrientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Both layouts must contain background, button, touch_outside and star1 to star5, or the
        // requireViewById calls below throw.
        if (config.bottomSheetLayout) {
            setContentView(R.layout.activity_rating_empower_bottom_sheet)
            ActivityRatingEmpowerBottomSheetBinding.bind(contentRoot())
        } else {
            setContentView(R.layout.activity_rating_empower)
            ActivityRatingEmpowerBinding.bind(contentRoot())
        }
        backgroundView = ActivityCompat.requireViewById(this, R.id.background)
        button = ActivityCompat.requireViewById(this, R.id.button)
        // The order of this list fixes which rating each star means.
        stars = listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5).map {
            ActivityCompat.requireViewById<StarView>(this, it)
        }
        // For example, tapping the third star, index 2, selects rating 3.
        stars.forEachIndexed { index, star ->
            star.setOnClickListener { selectRating(index + 1) }
        }
        // Nothing to submit until a star is chosen.
        button.isEnabled = false
        button.setOnClickListener { submit() }
        // Tapping outside the dialog finishes it without storing any rating.
        ActivityCompat.requireViewById<View>(this, R.id.touch_outside).setOnClickListener { finish() }

        // Skipped after recreation, so the slide-in and the showing record happen only once per
        // visit.
        if (savedInstanceState == null) {
            // The dialog slides in from below once its height is known.
            backgroundView.viewTreeObserver.addOnGlobalLayoutListener(TranslateOnLayoutListener(backgroundView, this))
            // The showing is recorded once, when the screen first starts, with the escalation
            // step that made the prompt due.
            val attempt = RatingPolicy(config, ratingSettings = ratingSettings).evaluate().attempt
            lifecycle.addObserver(SingleShotLifecycleObserver(lifecycle, RatingScreenCallback(this, attempt), null, null))
        }
    }

    /**
     * The first child of android.R.id.content is the root inflated by setContentView.
     */
    private fun contentRoot(): View =
        (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0)

    /**
     * Returns the list built in onCreate. Calling this earlier throws because stars is lateinit.
     */
    fun getStarViews(): List<StarView> = stars

    /**
     * Lights the stars up to the chosen one, one after another; a new choice stops the running
     * animation, whose cancellation puts every star back (InputEventHandler kind 20).
     */
    private fun selectRating(rating: Int) {
        // Tapping the same star again restarts its animation from the beginning.
        this.rating = rating
        button.isEnabled = true
        // Cancelling first means two animations never run on the stars at once.
        starsJob?.cancel()
        starsJob = lifecycleScope.launch {
            // Each chosen star animates in its own child coroutine. For example, rating 3 starts
            // children for indices 0, 1 and 2, and cancelling the parent stops them all.
            stars.take(rating).forEachIndexed { index, star ->
                launch { animateStar(star, index) }
            }
        }
        // The handler runs on normal completion or on cancellation, with a null cause or a
        // CancellationException. A previous job's handler fires when a new choice cancels it.
        starsJob!!.invokeOnCompletion { InputEventHandler(this, 20)(it) }
    }

    private fun submit() {
        // Storage takes the value or default first and the key second. The earlier rating, 0 if
        // none, is read before being overwritten and then passed to rateApp along with the new
        // one.
        val previousRating = ratingSettings.storage.getInt(0, "RATING_VALUE")
        ratingSettings.storage.putInt(rating, "RATING_VALUE")
        // Disabled so a second tap cannot submit twice. Choosing a star enables it again.
        button.isEnabled = false
        lifecycleScope.launch {
            // For example, with a threshold of 4, ratings 4 and 5 go to the store and 1 to 3 go to
            // feedback. Rating 0 cannot reach here because the button stays disabled until a star
            // is chosen.
            if (rating >= config.minRatingToRedirectToStore) {
                rateApp(this@EmpowerRatingScreen, this@EmpowerRatingScreen, previousRating, rating)
            } else {
                showFeedback(this@EmpowerRatingScreen, rating)
            }
        }
    }

    /**
     * Starts the rating screen for a RatingConfig and reports whether the user went on to rate
     * (RESULT_OK).
     */
    class RatingContract : ActivityResultContract<RatingConfig, Boolean>() {
        /**
         * The config travels as a Parcelable extra under EXTRA_CONFIG, the same key config reads
         * it back from.
         */
        override fun createIntent(context: Context, input: RatingConfig): Intent =
            Intent(context, EmpowerRatingScreen::class.java).putExtra(EXTRA_CONFIG, input)

        /**
         * Any other code, including RESULT_CANCELED from a finish without setResult, gives false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
    }

    companion object {
        const val EXTRA_CONFIG = "com.zenrolio.foundation.android.userinteraction.rating.EXTRA_CONFIG"

        /** Shows the rating screen with the application's rating configuration. */
        @JvmStatic
        fun show(activity: Activity) =
            show(activity, (activity.application as RatingConfigProvider).createRatingConfig())

        /**
         * Starts the screen without a result callback, so the boolean from RatingContract is not
         * received here.
         */
        @JvmStatic
        fun show(activity: Activity, config: RatingConfig) {
            activity.startActivity(RatingContract().createIntent(activity, config))
        }

        /**
         * Records that the screen was shown: the flag, date, launch number and show count the
         * rating rules read, and the escalation step when one applied (-1 for none).
         */
        @JvmStatic
        fun updateRatingSettings(settings: RatingPreferences, attempt: Int) {
            val storage = settings.storage
            storage.putBoolean("RATING_SCREEN_DISPLAYED", true)
            storage.putLong("RATING_SHOWN_DATE", System.currentTimeMillis())
            // The launch number comes from the shared app settings, not from the rating storage.
            storage.putInt(settings.appSettings.launchCount(), "RATING_SHOWN_LAUNCH_NUMBER")
            // Read, then write: a stored 2 becomes 3, and a missing value counts as 0, so the
            // first showing stores 1.
            storage.putInt(storage.getInt(0, "RATING_SHOW_COUNT") + 1, "RATING_SHOW_COUNT")
            // An attempt of -1 leaves any earlier RATING_ATTEMPT value in place.
            if (attempt != -1) {
                storage.putInt(attempt, "RATING_ATTEMPT")
            }
        }
    }
}
