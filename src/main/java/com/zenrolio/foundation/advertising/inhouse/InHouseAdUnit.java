/*
 * Shows in-house banners (a remove-ads offer, a subscription offer or a promoted app) inside a
 * FrameLayout that create builds to fill its parent. internalRequestAd asks createInHouseAdVariant
 * which banner to use, puts that variant's view in the container, and reports success or failure
 * to the listener adapter; showAd then only notifies the variant. When debug settings enable
 * banner rotation, refreshAction repeats the selection on the main thread every three seconds
 * until the container detaches from its window. The adVariant and bannerToShow fields are shared
 * between these paths and are overwritten each time a banner is chosen.
 */
package com.zenrolio.foundation.advertising.inhouse;

import debug.DebugSettings;

import reflection.PropertyRef;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration;
import com.zenrolio.foundation.advertising.inhouse.variant.LanviTecBanner;
import com.zenrolio.foundation.advertising.inhouse.variant.InHouseAdVariant;
import com.zenrolio.foundation.advertising.inhouse.variant.RemoveAdsBanner;
import com.zenrolio.foundation.advertising.inhouse.variant.SubscriptionBanner;
import com.zenrolio.foundation.advertising.provider.IAdUnit;

import logging.LogLevel;
import logging.Logger;
import logging.Loggers;

import ads.BaseAdUnit;

import config.InHouseConfig;

import ui.InHouseView;

public class InHouseAdUnit extends BaseAdUnit {

    private static final Logger log = Loggers.getLogger("InHouseAdUnit", LogLevel.Info);

    private final Activity activity;
    private final ViewGroup adUnitView;
    private final InHouseAdListenerAdapter adUnitListenerAdapter;
    private final InHouseConfig inHouseConfiguration;
    /**
     * Bound to the main looper so that refreshAction, which adds and removes views, runs on the UI
     * thread; its queue is cleared when the container detaches.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rebuilds the banner from a fresh selection, then posts itself again after 3000 ms even when
     * no variant was chosen, so rotation continues until the handler's callbacks are removed.
     */
    private final Runnable refreshAction = new Runnable() {
        @Override
        public void run() {

            adUnitView.removeAllViews();
            // This call also overwrites bannerToShow, which the label check below reads, so that
            // check must come after it.
            adVariant = createInHouseAdVariant();
            if (adVariant != null) {

                // The click lambda reads the adVariant field at click time, so it reaches
                // whichever variant the field holds when the click happens.
                InHouseView view = adVariant.createInHouseView(adUnitView, clickedView -> {
                    adUnitListenerAdapter.onAdClicked();
                    adVariant.onClick();
                });
                adUnitView.addView(view.getView());
                adVariant.onShow();

                // Label the banner with the promoted app's priority
                if (bannerToShow instanceof BannerToShow.Promote) {
                    TextView textView = new TextView(activity);
                    textView.setTextColor(Color.BLACK);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setText(((BannerToShow.Promote) bannerToShow).getApp().priority.name());
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    adUnitView.addView(textView, params);
                }
            }

            handler.postDelayed(this, 3000);
        }
    };
    /**
     * Most recent variant from a request or a rotation; null when the selection found nothing to
     * show.
     */
    private InHouseAdVariant adVariant;
    private BannerToShow bannerToShow;

    public InHouseAdUnit(Activity activity, ViewGroup adUnitView, InHouseAdListenerAdapter adUnitListenerAdapter,
                         InHouseConfig inHouseConfiguration) {

        super(adUnitView, adUnitListenerAdapter, log);
        this.activity = activity;
        this.adUnitView = adUnitView;
        this.adUnitListenerAdapter = adUnitListenerAdapter;
        this.inHouseConfiguration = inHouseConfiguration;
    }

    /**
     * Builds the container and the listener adapter itself, so callers only supply the activity
     * and the configuration.
     */
    public static IAdUnit create(Activity activity, InHouseConfig inHouseConfiguration) {

        InHouseAdListenerAdapter adUnitListenerAdapter = new InHouseAdListenerAdapter();

        FrameLayout adUnitView = new FrameLayout(activity);

        // Set default layout params to match parent
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The container fills its parent in both dimensions.
        adUnitView.setLayoutParams(layoutParams);

        return new InHouseAdUnit(activity, adUnitView, adUnitListenerAdapter, inHouseConfiguration);
    }

    private void onShowAdClick(View view) {
    }

    /**
     * Builds a new selection object on each call and stores its choice in bannerToShow before
     * mapping it to a variant. Purchase and Subscribe are singletons matched by identity, Promote
     * carries the app to advertise, and any other result yields null.
     */
    public InHouseAdVariant createInHouseAdVariant() {

        LanviTecBannerShowLogic lanviTecLogic = new LanviTecBannerShowLogic(activity, inHouseConfiguration);
        bannerToShow = lanviTecLogic.selectBannerToShow();

        int uiMode = activity.getResources().getConfiguration().uiMode;
        // Only the UI_MODE_NIGHT_YES value of the night bits counts as night;
        // UI_MODE_NIGHT_UNDEFINED is treated as day.
        boolean isNightMode = (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        if (bannerToShow == BannerToShow.Purchase.INSTANCE) {

            return new RemoveAdsBanner(activity, inHouseConfiguration, isNightMode);
        }

        if (bannerToShow == BannerToShow.Subscribe.INSTANCE) {

            return new SubscriptionBanner(activity, inHouseConfiguration, isNightMode);
        }

        if (bannerToShow instanceof BannerToShow.Promote) {

            BannerToShow.Promote promote = (BannerToShow.Promote) bannerToShow;
            return new LanviTecBanner(activity, promote.getApp(), isNightMode);
        }

        return null;
    }

    @Override
    public void destroyAdView() {
    }

    @Override
    public Class<? extends AdUnitConfiguration> getConfigurationClassType() {

        return InHouseAdUnitConfiguration.class;
    }

    @Override
    public void internalRequestAd() {

        // Any variant built here replaces the current children of adUnitView.
        adVariant = createInHouseAdVariant();
        // On null the old children stay in place, and the adapter is told "Nothing to promote"
        // instead of success.
        if (adVariant != null) {
            adUnitView.removeAllViews();
            InHouseView view = adVariant.createInHouseView(adUnitView, clickedView -> {
                adUnitListenerAdapter.onAdClicked();
                adVariant.onClick();
            });
            adUnitView.addView(view.getView());
            // With the delay flag set, success is reported 4000 ms later through a separate
            // Handler, which the detach listener below does not clear.
            if (inHouseConfiguration.shouldDelayBeforeLoading())
                new Handler(Looper.getMainLooper()).postDelayed(adUnitListenerAdapter::onReceivedAd, 4000);
            else
                adUnitListenerAdapter.onReceivedAd();
        } else adUnitListenerAdapter.simulateAdFailure("Nothing to promote");

        if (DebugSettings.isEnabled()) {
            // Rotate the banner periodically while the delegated rotation flag is on
            PropertyRef property = DebugSettings.properties[10];
            DebugSettings settings = DebugSettings.INSTANCE;
            if ((Boolean) DebugSettings.debugInHouseBannerRotationEnabled.getValue(settings, property)) {
                // The first rotation comes 3000 ms after the request; refreshAction then
                // reschedules itself.
                handler.postDelayed(refreshAction, 3000);

                adUnitView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(@NonNull View view) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(@NonNull View view) {

                        // Passing null removes every pending callback on this handler, which stops
                        // the rotation loop.
                        handler.removeCallbacksAndMessages(null);
                    }
                });
            }
        }
    }

    @Override
    public void showAd() {
        // Only notifies the variant; its view was already added during the request.
        if (adVariant != null) {
            adVariant.onShow();
        }
    }

    @Override
    public boolean showDuringStartup() {
        // In-house banners may appear during startup without any condition.
        return true;
    }
}
