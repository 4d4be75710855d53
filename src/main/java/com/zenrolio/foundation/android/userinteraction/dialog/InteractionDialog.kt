/*
 * Shows a configured content panel over a transparent window, either as a centered dialog or as a
 * bottom sheet, depending on the type in the InteractionDialogConfig read from the launching
 * intent. Launcher.start puts the config into the intent and starts this activity for a result
 * without a transition. onCreate applies night mode and theme before the base setup, then
 * positions and decorates the content container by type and screen width, and adds the view built
 * by the config's payload. The outside tap, close button, back press and payload callback wired
 * here all go through dismissWithAnimation, which ends in finish, where the result and a closed
 * event are sent.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.dynamicanimation.animation.DynamicAnimation
import app.animation.doOnEnd
import app.callbacks2.spring
import app.core.BaseActivity
import app.core.UnwantedStartActivityDetector
import app.display.screenMetrics
import events.EventBus
import app.interaction.DialogClosedEvent
import app.interaction.DialogEvents
import app.interaction.DialogLayoutListener
import interaction.InteractionType as PresentationStyle
import app.ui.InsetsPaddingFunction
import app.util2.ConfigFormatter.dpToPx as dimensionToPx
import app.utils.lazyExtra
import app.utils.lazyFast
import app.views.applyPadding
import app.window.HistoryCloseRoute
import com.calculator.ai.scientific.photo.maths.solver.free.R
import nl.dionsegijn.konfetti.KonfettiView

/**
 * Key under which start stores the config and the config property reads it back, so both sides
 * must use this same constant.
 */
private const val EXTRA_CONFIG = "com.zenrolio.foundation.android.userinteraction.EXTRA_CONFIG"

/**
 * Interaction dialog.
 */
class InteractionDialog : BaseActivity(R.layout.activity_interaction_dialog) {

    companion object Launcher {

        /**
         * Request code the launching activity receives in its result callback, paired with the
         * RESULT_OK set in finish.
         */
        private const val REQUEST_SHOW_DIALOG = 25698

        fun start(context: Activity, config: InteractionDialogConfig) {
            val intent = Intent(context, InteractionDialog::class.java).also {
                it.putExtra(EXTRA_CONFIG, config)
            }

            // Must come before the start call so the intent is already passed to
            // allowStartActivity when it is launched.
            UnwantedStartActivityDetector.getInstance().allowStartActivity(intent)
            context.startActivityForResult(intent, REQUEST_SHOW_DIALOG, null)
            // Zero for both animations suppresses the default activity transition.
            context.overridePendingTransition(0, 0)
        }
    }

    private val konfettiView by lazyFast { ActivityCompat.requireViewById<KonfettiView>(this, R.id.konfetti) }
    private val closeButtonContainer by lazyFast { ActivityCompat.requireViewById<View>(this, R.id.close_button_container) }
    private val contentContainer by lazyFast { ActivityCompat.requireViewById<FrameLayout>(this, R.id.content_container) }
    /**
     * Read from the intent on first access, so the activity must be launched with EXTRA_CONFIG
     * set, as start does.
     */
    private val config by lazyExtra<InteractionDialogConfig>(EXTRA_CONFIG)
    private val windowStyler = HistoryCloseRoute()
    /**
     * Built on first use; the only use here is the stop call in dismissWithAnimation.
     */
    private val particleSystem by lazy {
        konfettiView.build()
    }

    /**
     * Returned with RESULT_OK in finish; if nothing assigns it, the result carries no data.
     */
    var resultIntent: Intent? = null

    private val dialogConfig get() = config

    override fun applyDayNightTheme() {
        // An explicit isNightMode wins; null falls back to the system flag, so null with the
        // device in dark mode gives the dark bar style.
        val isDark = dialogConfig.isNightMode
            ?: ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        val systemBarStyle = if (isDark) {
            SystemBarStyle.dark(Color.TRANSPARENT)
        } else {
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        }

        // Both bars stay transparent in either mode; the style only chooses light or dark bar
        // content.
        enableEdgeToEdge(statusBarStyle = systemBarStyle, navigationBarStyle = systemBarStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait lock is skipped on Android 8.0
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // Night mode and theme are set before super.onCreate so the layout is inflated with them;
        // a null isNightMode leaves the delegate's mode unchanged.
        dialogConfig.isNightMode?.let {
            delegate.localNightMode =
                if (it) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        }
        setTheme(dialogConfig.themeResId)

        super.onCreate(savedInstanceState)

        // Posted only on first creation, not when the activity is recreated with saved state.
        if (savedInstanceState == null) {
            EventBus.post(DialogEvents)
        }

        // The transparent window lets the activity underneath show around the content container.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        windowStyler.style(this, dialogConfig.isTitleVisible, dialogConfig.isSubtitleVisible)

        // Only the sheet, which sits against the bottom edge, gets padding from
        // InsetsPaddingFunction.
        if (dialogConfig.type == PresentationStyle.SHEET) {
            contentContainer.applyPadding(InsetsPaddingFunction(1))
        }

        val backgroundResId = when (dialogConfig.type) {
            PresentationStyle.DIALOG -> R.drawable.redist_interaction_dialog_background
            PresentationStyle.SHEET -> R.drawable.redist_interaction_sheet_background
        }
        contentContainer.background = checkNotNull(ContextCompat.getDrawable(this, backgroundResId))

        contentContainer.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = when (dialogConfig.type) {
                PresentationStyle.DIALOG -> Gravity.CENTER
                PresentationStyle.SHEET -> Gravity.BOTTOM
            }
            // On screens wider than 600dp, for example 720dp, either type gets the fixed max width
            // and is centered horizontally; at 400dp a dialog gets the dimensionToPx value for 24
            // as start and end margins while a sheet keeps zero margins.
            if (screenMetrics(this@InteractionDialog).widthDp > 600) {
                width = resources.getDimensionPixelSize(R.dimen.redist_content_max_width)
                gravity = gravity or Gravity.CENTER_HORIZONTAL
            } else {
                val margin = when (dialogConfig.type) {
                    PresentationStyle.DIALOG -> dimensionToPx(1, 24f)
                    PresentationStyle.SHEET -> 0
                }
                marginEnd = margin
                marginStart = margin
            }
        }

        // The first child of the content frame is the inflated layout root; dismissWithAnimation
        // animates this same view.
        val rootView = (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            DialogLayoutListener(rootView, this)
        )

        // For a non-cancelable config no listener is set here, so a tap outside does not dismiss.
        if (dialogConfig.isCancelable) {
            findViewById<View>(R.id.touch_outside).setOnClickListener {
                dismissWithAnimation()
            }
        }

        closeButtonContainer.apply {
            // The close button is shown, and given a listener, only for full screen configs.
            isVisible = dialogConfig.isFullScreen

            if(isVisible) {
                setOnClickListener {
                    dismissWithAnimation()
                }
            }
        }

        addPayload()
    }

    private fun dismissWithAnimation() {
        // Confetti is stopped before the exit animation starts.
        konfettiView.stop(particleSystem)

        // A dialog fades its root alpha to 0, while a sheet springs its root down by the container
        // height, e.g. an 800px container moves to translationY 800.
        val animator = when (dialogConfig.type) {
            PresentationStyle.DIALOG -> {
                (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0)
                    .spring(DynamicAnimation.ALPHA)
                    .apply { spring.setFinalPosition(0f) }
            }
            PresentationStyle.SHEET -> {
                val endValue = contentContainer.height.toFloat()
                (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0)
                    .spring(DynamicAnimation.TRANSLATION_Y)
                    .apply { spring.setFinalPosition(endValue) }
            }
        }

        // finish runs only once the spring ends, so the result and closed event follow the
        // animation.
        animator.doOnEnd { finish() }
        animator.start()
    }

    private fun addPayload() {
        // The lambda lets the payload's own controls dismiss through the same animation as the
        // other close paths.
        val contentView = dialogConfig.payload.createView(
            dialogConfig, this
        ) {
            dismissWithAnimation()
        }
        contentContainer.addView(contentView)
    }

    override fun onBackPressed() {
        // Back is routed through the animation instead of finishing at once, and does nothing for
        // a non-cancelable dialog.
        if (dialogConfig.isCancelable) {
            dismissWithAnimation()
        }
    }

    override fun finish() {
        // Setting the result here means every finish, even one not reached through
        // dismissWithAnimation, returns RESULT_OK with resultIntent.
        setResult(Activity.RESULT_OK, resultIntent)
        // Posted on each finish, while DialogEvents is posted only on first creation.
        EventBus.post(DialogClosedEvent)
        super.finish()
    }
}
