/*
 * Runs a staged feedback screen driven by a FeedbackConfig, with start as its entry point. start
 * either sends an email report straight away or launches this activity with the config as an
 * extra, and it logs an analytics event in both cases. onCreate applies theme settings and shows
 * the first stage. handleSelectedOption then acts on the option stored in selectedOption, either
 * pushing a later stage or launching another screen. Show, back and finish moments are posted to
 * EventBus.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import app.analytics4.logEvent
import bindingdelegate.ActivityBindingFactory
import bindingdelegate.ActivityBindingProperty
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityFeedbackBinding
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import app.core.App
import app.core.BaseActivity
import app.core.UnwantedStartActivityDetector
import mail.MailComposer
import events.EventBus
import app.list.FeedbackReport
import feedbackflow.FeedbackBackEvent
import app.list.FeedbackClickListener
import feedbackflow.FeedbackFinishEvent
import app.list.FeedbackFragmentListener
import app.list.FeedbackResultListener
import feedbackflow.FeedbackShowEvent
import app.list.FeedbackStateHandler
import initializers.ActivityInitializer
import app.views.applyPadding
import providers.ProviderErrors
import app.rating.RatingConfigProvider
import statusbar.StatusBarHelper
import events.AdEvent
import events.EventParameter
import app.ui.InsetsPaddingFunction

class FeedbackActivity : BaseActivity(R.layout.activity_feedback) {
    init {
        supportFragmentManager.addFragmentOnAttachListener(FeedbackFragmentListener(this))
    }

    /**
     * Both launchers are registered during field initialisation, before the activity is started,
     * which registerForActivityResult requires.
     */
    val purchaseLauncher = registerForActivityResult(PurchaseActivity.Contract(), FeedbackResultListener(this, 0))

    val ratingLauncher = registerForActivityResult(EmpowerRatingScreen.RatingContract(), FeedbackResultListener(this, 1))

    val binding: ActivityFeedbackBinding by ActivityBindingProperty(
        ActivityBindingFactory(ActivityFeedbackBinding::class.java, { activity: Activity ->
            // Without a root view id the binding uses the first child of the content view
            val rootViewId = View.NO_ID
            if (rootViewId == View.NO_ID) {
                (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0)
            } else {
                ActivityCompat.requireViewById<View>(activity, rootViewId)
            }
        })::bind
    )

    /**
     * Holds the string resource id of the chosen option, or -1 until one is picked.
     * handleSelectedOption switches on it and also uses it as the key into the config's stages
     * map.
     */
    var selectedOption: Int = -1

    var comment = ""

    /**
     * Lazy, so the config is produced on the first getConfig call, which happens in onCreate
     * before super.onCreate.
     */
    val configProvider = lazy(ActivityInitializer(this, 6))

    val statusBarHelper = StatusBarHelper()

    val selectionHandler = FeedbackStateHandler(this, 0)

    val inputHandler = FeedbackStateHandler(this, 1)

    val completionHandler = FeedbackStateHandler(this, 2)

    /**
     * Night mode and theme are set before super.onCreate so the inflated layout uses them. A null
     * isDarkTheme leaves the delegate's night mode untouched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getConfig().isDarkTheme?.let { isDarkTheme ->
            delegate.localNightMode = if (isDarkTheme) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        }
        setTheme(getConfig().theme)
        super.onCreate(savedInstanceState)
        // Posted only on a fresh start, so a recreation such as a rotation does not report the
        // screen again.
        if (savedInstanceState == null) {
            EventBus.post(FeedbackShowEvent)
        }
        statusBarHelper.setup(this,
            getConfig().isVibrationEnabled, getConfig().isSoundEnabled)
        binding.button.setOnClickListener(FeedbackClickListener(this, 0))
        binding.toolbar.setNavigationOnClickListener(FeedbackClickListener(this, 3))
        binding.root.applyPadding(InsetsPaddingFunction(2))

        // With a single stage, the first map entry is shown unchanged. Otherwise the question
        // stage stored under key -1 is shown with some options filtered out.
        val fragment = if (getConfig().isSingleFeedbackStage) {
            FeedbackFragment.newInstance(getConfig().stages.entries.first().value)
        } else {
            val questionStage = getConfig().stages.getValue(-1) as QuestionStage

            FeedbackFragment.newInstance(
                QuestionStage(
                    questionStage.titleRes,
                    questionStage.questionTextItemsRes.filter { question ->
                        when (question) {
                            // The ads option needs a purchase config, and the love option stays
                            // only when rating is -1, so a rating of 4 removes it. The no-help
                            // option needs isNoNeedHelpEnabled.
                            R.string.feedback_lots_of_annoying_ads -> getConfig().purchaseConfig != null
                            R.string.feedback_i_love_your_app -> getConfig().rating == -1
                            R.string.feedback_i_dont_need_help -> getConfig().isNoNeedHelpEnabled
                            else -> true
                        }
                    }
                ))
        }
        showStage(fragment, true)
    }

    /**
     * Every finish, including the one from handleSelectedOption, posts FeedbackFinishEvent and
     * reports RESULT_OK to the caller.
     */
    override fun finish() {
        EventBus.post(FeedbackFinishEvent)
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Hiding the keyboard needs a view, so the content view is used when nothing has focus.
     */
    override fun onBackPressed() {
        binding.button.isEnabled = false

        WindowCompat.getInsetsController(
            window,
            currentFocus ?: ActivityCompat.requireViewById<View>(this, android.R.id.content)
        ).hide(WindowInsetsCompat.Type.ime())

        // An empty back stack means the first stage is showing and back will leave the activity,
        // so FeedbackBackEvent is posted only in that case.
        if (supportFragmentManager.backStackEntryCount == 0) {
            EventBus.post(FeedbackBackEvent)
        }
        super.onBackPressed()
    }

    fun getConfig() = configProvider.value as FeedbackConfig

    /**
     * The first stage is kept off the back stack, so back from it exits the activity. Each later
     * stage is added, so back returns to the previous stage. replace keeps one stage fragment in
     * quiz_container at a time.
     */
    fun showStage(fragment: FeedbackFragment, isFirstStage: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            if (!isFirstStage) {
                addToBackStack(null)
            }
            replace(R.id.quiz_container, fragment, null)
        }.commit()
    }

    /**
     * Three option ids finish the screen or launch the purchase or rating screens. Any other id
     * must be a key in stages that holds a TitledStage; otherwise getValue throws
     * NoSuchElementException or the cast fails.
     */
    fun handleSelectedOption() {
        when (selectedOption) {
            R.string.feedback_i_dont_need_help -> {
                finish()
            }

            R.string.feedback_lots_of_annoying_ads -> {
                purchaseLauncher.launch(getConfig().purchaseConfig)
            }

            R.string.feedback_i_love_your_app -> {
                // The Application must implement RatingConfigProvider or this cast throws. The
                // rating config takes this screen's dark theme setting.
                val configProvider = application as RatingConfigProvider
                val ratingConfig = configProvider.createRatingConfig().copy(isDarkTheme = getConfig().isDarkTheme)
                ratingLauncher.launch(ratingConfig)
            }

            else -> {
                if (getConfig().rating != -1) {
                    val rating = getConfig().rating
                    val event = AdEvent("RatingWriteFeedbackShow", EventParameter.of(rating, "rating"))
                    logEvent(event)
                }
                val stage = getConfig().stages.getValue(selectedOption) as TitledStage
                showStage(FeedbackFragment.newInstance(stage), false)
                binding.button.isEnabled = false
            }
        }
    }

    companion object {
        fun start(activity: FragmentActivity, feedbackConfig: FeedbackConfig?) {
            // An explicit config takes priority. Otherwise the App instance must implement
            // FeedbackConfigProvider, and any exception from the cast or from createFeedbackConfig
            // is handed to ProviderErrors.missingProvider.
            val config = runCatching {
                feedbackConfig ?: (App.getInstance() as FeedbackConfigProvider).createFeedbackConfig()
            }.getOrElse {
                ProviderErrors.missingProvider(FeedbackConfigProvider::class.java)
            }
            // The subject is the report's subjectPrefix and subjectSuffix joined by a hyphen, and
            // the body is the output of buildReport; no activity is started.
            if (config.openEmailDirectly) {
                val emailComposer = FeedbackReport(activity, tags = config.emailParams, category = config.rating)
                MailComposer.sendEmail(
                    activity,
                    config.email,
                    "${emailComposer.subjectPrefix}-${emailComposer.subjectSuffix}",
                    emailComposer.buildReport()
                )
            } else {
                val intent = Intent(activity, FeedbackActivity::class.java)
                intent.putExtra("KEY_CONFIG", config)
                // Obtained before marking the intent as an allowed activity start
                UnwantedStartActivityDetector.getInstance()
                intent.putExtra("allow_start_activity", true)
                // The result returns to the calling activity's onActivityResult under request code
                // 5917.
                activity.startActivityForResult(intent, 5917, null)
            }
            // Logged on both paths: a rating of -1 logs FeedbackScreenOpen, and any other value
            // logs RatingSelectIssueShow with the rating as a parameter.
            if (config.rating == -1) {
                logEvent(AdEvent("FeedbackScreenOpen"))
            } else {
                val rating = config.rating
                val event = AdEvent("RatingSelectIssueShow", EventParameter.of(rating, "rating"))
                logEvent(event)
            }
        }
    }
}
