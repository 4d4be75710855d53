/*
 * Promotes another app as an in-house banner. createInHouseView builds an inner view that shows
 * the promoted app's icon, title and description, and it forwards taps on the whole banner or on
 * its install button to the listener it was given. onClick sends the user to a store intent for
 * the promoted package, tagged with UTM parameters, and logs a click event. onShow logs a display
 * event, and both events carry the promoted app's name string. The view's colors follow the
 * dark-theme flag and can be switched later through setDarkTheme.
 */
package com.zenrolio.foundation.advertising.inhouse.variant

import ac.ClickForwarder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import b0.CurrencyFlags
import billing.GooglePlayStoreIntent
import bc.LocaleManager
import cb.ClickAction
import cb.ClickTracker
import com.zenrolio.foundation.advertising.inhouse.LanviTecBannerApp
import com.zenrolio.foundation.advertising.inhouse.InHouseEvents
import com.zenrolio.foundation.advertising.inhouse.R
import com.google.android.material.button.MaterialButton
import ua.InHouseAdView
import qc.ServiceLocator
import java.util.Locale

open class LanviTecBanner(
    activity: Activity,
    context: Context?,
    private val appToPromote: LanviTecBannerApp,
    isDarkTheme: Boolean
) :
    InHouseAdVariant(activity, context, isDarkTheme) {

    constructor(activity: Activity, appToPromote: LanviTecBannerApp, isDarkTheme: Boolean) :
        this(activity, null, appToPromote, isDarkTheme)

    override fun createInHouseView(
        parent: ViewGroup?,
        clickListener: View.OnClickListener?
    ): InHouseAdView {
        // The view is an inner class, so it reads this banner's context and appToPromote; the flag
        // passed here only sets its initial colors.
        return LanviTecBannerInHouseView(parent, clickListener, isDarkTheme)
    }

    override fun onClick() {
        val clickAction = ClickAction.GoToAppStore
        ClickTracker.trackClick()

        // The app's label in English serves as the UTM source
        val info = try {
            activity.applicationInfo
        } catch (e: Throwable) {
            null
        }
        // labelRes is 0 when the label has no resource id, and then the source is empty. Otherwise
        // a copy of the current configuration with the locale set to English gives a context whose
        // resources return the English label, and the activity's own configuration stays
        // unchanged.
        val source = if (info != null && info.labelRes != 0) {
            val configuration = Configuration(activity.resources.configuration)
            configuration.setLocale(Locale("en"))
            activity.createConfigurationContext(configuration).resources.getString(info.labelRes)
        } else {
            ""
        }

        val packageName = appToPromote.zenrolioApp.packageName
        val intent = GooglePlayStoreIntent.instance.createIntent(
            activity,
            packageName,
            listOf("utm_source" to source, "utm_campaign" to CAMPAIGN_NAME)
        )
        // NEW_TASK lets the store intent start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CurrencyFlags.startActivitySafe(activity, intent)
        // The click event is logged after the start attempt. It uses the name resolved through
        // LocaleManager, not the English label used as the UTM source.
        ServiceLocator.getInstance().memoryStore.logEvent(
            InHouseEvents.createPromoBannerClickEvent(
                LocaleManager.getInstance().getString(activity, appToPromote.zenrolioApp.nameResId)
            )
        )
    }

    override fun onShow() {
        ServiceLocator.getInstance().memoryStore.logEvent(
            InHouseEvents.createPromoBannerDisplayEvent(
                LocaleManager.getInstance().getString(activity, appToPromote.zenrolioApp.nameResId)
            )
        )
    }

    open inner class LanviTecBannerInHouseView(
        parent: ViewGroup?,
        clickListener: View.OnClickListener?,
        isDarkTheme: Boolean
    ) : InHouseAdView {

        private val rootView: View

        override fun getView(): View = rootView

        private val title: TextView
        private val description: TextView
        private val installButton: MaterialButton

        /**
         * Picks the dark or light resource set for the root background, the button fill and text,
         * and the title and description text. Both branches set the same five properties, so each
         * call fully replaces the previous scheme.
         */
        private fun setColors(isDarkTheme: Boolean) {
            if (isDarkTheme) {
                rootView.setBackgroundResource(R.color.in_house_banner_background_dark)
                installButton.backgroundTintList = ColorStateList.valueOf(
                    context.resources.getColor(R.color.in_house_banner_button_bg_dark)
                )
                installButton.setTextColor(
                    context.resources.getColor(R.color.in_house_banner_button_text_dark)
                )
                title.setTextColor(context.resources.getColor(R.color.redist_text_primary_dark))
                description.setTextColor(context.resources.getColor(R.color.redist_text_secondary_dark))
            } else {
                rootView.setBackgroundResource(R.color.in_house_banner_background)
                installButton.backgroundTintList = ColorStateList.valueOf(
                    context.resources.getColor(R.color.in_house_banner_button_bg)
                )
                installButton.setTextColor(
                    context.resources.getColor(R.color.in_house_banner_button_text)
                )
                title.setTextColor(context.resources.getColor(R.color.redist_text_primary_light))
                description.setTextColor(context.resources.getColor(R.color.redist_text_secondary_light))
            }
        }

        override fun setDarkTheme(darkTheme: Boolean) {
            setColors(darkTheme)
        }

        init {
            // Inflated with attachToRoot false, so the parent only supplies layout params and the
            // caller adds the view itself.
            rootView = LayoutInflater.from(context)
                .inflate(R.layout.in_house_banner_layout, parent, false)

            // The root and the install button each get their own forwarder around the same
            // listener, so a tap on either one reaches it.
            val clickForwarder = ClickForwarder(clickListener)
            rootView.setOnClickListener(clickForwarder)

            rootView.findViewById<ImageView>(R.id.in_house_icon).apply {
                setImageResource(appToPromote.iconResId)
            }

            title = rootView.findViewById<TextView>(R.id.in_house_title).also {
                it.setText(appToPromote.titleResId)
            }

            description = rootView.findViewById<TextView>(R.id.in_house_description).also {
                it.setText(appToPromote.descriptionResId)
            }

            installButton = rootView.findViewById<MaterialButton>(R.id.in_house_install_button).apply {
                setOnClickListener(ClickForwarder(clickListener))
            }

            // Must run last, because setColors reads rootView, installButton, title and
            // description, and those are only assigned above.
            setColors(isDarkTheme)
        }
    }

    companion object {
        /**
         * Sent as utm_campaign on every store link this banner builds.
         */
        private const val CAMPAIGN_NAME = "LanviTecBanner"
    }
}
