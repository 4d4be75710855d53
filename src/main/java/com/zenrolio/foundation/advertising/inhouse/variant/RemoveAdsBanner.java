/*
 * In-house banner offering to remove ads. It builds an upgrade view from the configuration's
 * upgrade-banner settings and logs a display event on show. On click it starts the remove-ads
 * purchase from the activity, then logs the click.
 */
package com.zenrolio.foundation.advertising.inhouse.variant;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import billing.PurchaseStatusManager;

import com.zenrolio.foundation.advertising.inhouse.InHouseEvents;
import com.zenrolio.foundation.advertising.inhouse.view.InHouseUpgradeView;

import ua.InHouseAdView;

import services.ServiceLocator;

import config.InHouseConfiguration;

import listeners.ClickListenerWrapper;

public class RemoveAdsBanner extends InHouseAdVariant {

    private final InHouseConfiguration inHouseConfiguration;

    public RemoveAdsBanner(@NonNull Activity activity, Context context, InHouseConfiguration inHouseConfiguration, boolean isDarkTheme) {
        super(activity, context, isDarkTheme);
        this.inHouseConfiguration = inHouseConfiguration;
    }

    public RemoveAdsBanner(@NonNull Activity activity, InHouseConfiguration inHouseConfiguration, boolean isDarkTheme) {
        // Passes a null context, so the base class uses the activity as the view context.
        this(activity, null, inHouseConfiguration, isDarkTheme);
    }

    @NonNull
    @Override
    public InHouseAdView createInHouseView(ViewGroup adParent, View.OnClickListener onClickListener) {
        InHouseUpgradeView inHouseUpgradeView = new InHouseUpgradeView(context, inHouseConfiguration.getUpgradeBannerConfiguration(), isDarkTheme);
        // Both the whole banner and its button get a wrapper around the same listener, so a tap on
        // either reaches the caller's handler.
        inHouseUpgradeView.setOnClickListener(new ClickListenerWrapper(onClickListener));
        inHouseUpgradeView.getButton().setOnClickListener(new ClickListenerWrapper(onClickListener));

        return inHouseUpgradeView;
    }

    @Override
    public void onShow() {
        ServiceLocator.getInstance().getLogger().logEvent(InHouseEvents.createRemoveAdsBannerDisplayEvent());
    }

    @Override
    public void onClick() {
        PurchaseStatusManager.Companion.getClass();
        // The purchase is started on the activity and tagged with "removeAdsBanner" as its source;
        // the click event is logged only after this call returns.
        PurchaseStatusManager.Companion.getInstance().configuration.purchaseRemoveAds(activity, "removeAdsBanner");
        ServiceLocator.getInstance().getLogger().logEvent(InHouseEvents.createRemoveAdsBannerClickEvent());
    }
}
