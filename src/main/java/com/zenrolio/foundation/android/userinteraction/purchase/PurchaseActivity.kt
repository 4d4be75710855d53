/*
 * Shows a purchase screen whose content and look come from a PurchaseConfig in the launching
 * intent, and reports back whether a purchase happened. Callers start it through Contract, which
 * puts the config under KEY_CONFIG and later turns the result intent into a Boolean. onCreate
 * applies theme settings before super.onCreate, wires the close and buy buttons, sizes the header
 * image, fills the feature list and registers a PurchaseStatusObserver with PurchaseStatusManager.
 * finish answers RESULT_OK with the purchased flag and placement, so parseResult reads the outcome
 * from the flag.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.updateLayoutParams

import app.analytics4.logEvent
import app.core.App
import app.core.BaseActivity
import app.util3.ViewFinder
import app.screen.ScreenAspectRatio
import bindingdelegate.ActivityBindingFactory as ActivityViewBinder
import bindingdelegate.ActivityBindingProperty as ActivityViewBindingProperty

import billing.PurchaseStatusManager
import providers.ProviderErrors
import insets.consumeSystemBarInsets

import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityPurchaseBinding

import events.AdEvent
import events.EventParameter

import purchaseui.ProductAdapter
import purchaseui.ProductItem
import purchaseui.PurchaseStatusObserver

import statusbar.StatusBarHelper as HistoryCloseRoute

import java.util.Calendar

class PurchaseActivity : BaseActivity(R.layout.activity_purchase) {
    internal val binding by ActivityViewBindingProperty(
        ActivityViewBinder(ActivityPurchaseBinding::class.java) {
            // The binding root is the first child of the content frame
            val contentView = ActivityCompat.requireViewById<View>(this, android.R.id.content)
            (contentView as ViewGroup).getChildAt(0)
        }::bind
    )

    /**
     * Read on first access, which is the first line of onCreate. requireNotNull throws
     * IllegalArgumentException when the intent has no KEY_CONFIG extra, as happens if the activity
     * is started without Contract.createIntent.
     */
    internal val purchaseConfig by lazy {
        requireNotNull(intent.getParcelableExtra<PurchaseConfig>(KEY_CONFIG))
    }

    private val historyCloseRoute = HistoryCloseRoute()

    /**
     * Starts false and is read only in finish, where it becomes the EXTRA_PURCHASED result.
     * Nothing in this class sets it to true, so a true result depends on other code assigning this
     * public field.
     */
    var purchased: Boolean = false

    private val startTime: Long = Calendar.getInstance().timeInMillis

    /**
     * Every exit through finish, including the close button, returns RESULT_OK. The Boolean extra,
     * not the result code, tells Contract.parseResult whether a purchase happened.
     */
    override fun finish() {
        val resultData = Intent().apply {
            putExtra(EXTRA_PURCHASED, purchased)
            putExtra(EXTRA_PLACEMENT, purchaseConfig.placement)
        }
        setResult(Activity.RESULT_OK, resultData)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null isDarkTheme leaves the delegate's night mode untouched. Night mode and theme are
        // set before super.onCreate so they are in place before the layout is inflated.
        purchaseConfig.isDarkTheme?.let { isNight ->
            delegate.localNightMode = if (isNight) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        }

        setTheme(purchaseConfig.theme)

        super.onCreate(savedInstanceState)

        historyCloseRoute.setup(this, purchaseConfig.isVibrationEnabled, purchaseConfig.isSoundEnabled)

        binding.closeButtonContainer.consumeSystemBarInsets { top = true }
        binding.closeButton.setOnClickListener { finish() }
        binding.purchaseButton.setOnClickListener {
            PurchaseStatusManager.requireInstance().client.launchPurchaseFlow(this, purchaseConfig.product)
        }

        val screenInfo = ViewFinder.getScreenInfo(this)
        // Screens at least 600dp on their smallest side get a fixed image height fraction of 0.33.
        // Smaller screens pick by aspect ratio: for example, a ratio at or above WIDESCREEN but
        // below ULTRAWIDE gives 0.25, and anything below WIDESCREEN gives 0.2.
        if (resources.configuration.smallestScreenWidthDp >= 600) {
            binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentHeight = 0.33f
            }
        } else {
            binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentHeight = when {
                    screenInfo.aspectRatio >= ScreenAspectRatio.ULTRAWIDE -> 0.3f
                    screenInfo.aspectRatio >= ScreenAspectRatio.WIDESCREEN -> 0.25f
                    else -> 0.2f
                }
            }
        }

        // Yields two or three rows. The middle feature row is always built, then dropped by
        // listOfNotNull when both its title and summary are blank.
        binding.features.setAdapter(
            ProductAdapter(
                listOfNotNull(
                    ProductItem(
                        title = getString(R.string.purchase_no_ads),
                        summary = getString(R.string.purchase_no_ads_summary),
                    ),
                    ProductItem(
                        title = purchaseConfig.featureTitle,
                        summary = purchaseConfig.featureSummary,
                    ).takeIf {
                        purchaseConfig.featureTitle.isNotBlank() || purchaseConfig.featureSummary.isNotBlank()
                    },
                    ProductItem(
                        title = getString(R.string.purchase_support_us),
                        summary = purchaseConfig.supportSummary.ifBlank {
                            getString(R.string.purchase_support_us_summary, getString(purchaseConfig.appName))
                        },
                    ),
                )
            ),
        )

        binding.root.consumeSystemBarInsets { bottom = true }

        PurchaseStatusManager.requireInstance().observe(this, PurchaseStatusObserver(this))

        logEvent(AdEvent("PurchaseOpen", EventParameter("placement", purchaseConfig.placement)))
    }

    internal class Contract : ActivityResultContract<PurchaseConfig?, Boolean>() {
        override fun createIntent(context: Context, input: PurchaseConfig?): Intent {
            // Without an explicit config, the application has to provide one
            val config = runCatching {
                input ?: (App.getInstance() as PurchaseConfigProvider).purchaseConfig
            }
                .getOrElse { ProviderErrors.missingProvider(PurchaseConfigProvider::class.java) }

            return Intent(context, PurchaseActivity::class.java).apply {
                putExtra(KEY_CONFIG, config)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // A cancelled result or missing result intent counts as not purchased.
            if (resultCode != Activity.RESULT_OK || intent == null) return false
            return intent.getBooleanExtra(EXTRA_PURCHASED, false)
        }
    }

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"
        private const val EXTRA_PURCHASED = "com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED"
        private const val EXTRA_PLACEMENT = "com.zenrolio.foundation.android.userinteraction.EXTRA_PLACEMENT"
    }
}
