/*
 * In-house banner that leads to a subscription. It inflates a layout filled from the
 * configuration's SubscriptionBannerConfig and logs a display event on show. On click it hands the
 * activity to the purchase configuration, then logs the click. The inner view class reads the
 * outer banner's context, and it re-resolves its background whenever the theme changes.
 */
package com.zenrolio.foundation.advertising.inhouse.variant;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import banner.BannerIcon;
import banner.SubscriptionBannerConfig;
import billing.PurchaseStatusManager;

import com.zenrolio.foundation.advertising.inhouse.InHouseEvents;
import com.calculator.ai.scientific.photo.maths.solver.free.R;

import androidx.core.content.ContextCompat;

import ua.InHouseAdView;
import ua.InHouseConfiguration;

import services.ServiceLocator;


/**
 * In-house banner that opens the subscription screen; its look comes from
 * SubscriptionBannerConfig.
 */
public class SubscriptionBanner extends InHouseAdVariant {

    @NonNull
    private final InHouseConfiguration inHouseConfiguration;

    public SubscriptionBanner(@NonNull Activity activity, Context context, @NonNull InHouseConfiguration inHouseConfiguration, boolean isDarkTheme) {
        super(activity, context, isDarkTheme);
        this.inHouseConfiguration = inHouseConfiguration;
    }

    public SubscriptionBanner(@NonNull Activity activity, @NonNull InHouseConfiguration inHouseConfiguration, boolean isDarkTheme) {
        this(activity, null, inHouseConfiguration, isDarkTheme);
    }

    @NonNull
    @Override
    public InHouseAdView createInHouseView(ViewGroup adParent, View.OnClickListener onClickListener) {
        // The banner config is fetched on each call, so each new view reflects the configuration
        // at the time it is built.
        SubscriptionBannerConfig subscriptionBannerConfiguration = inHouseConfiguration.getSubscriptionBannerConfiguration();
        return new SubscriptionBannerInHouseView(adParent, onClickListener, isDarkTheme, subscriptionBannerConfiguration);
    }

    @Override
    public void onShow() {
        ServiceLocator.getInstance().getLogger().log(InHouseEvents.createSubscribeBannerDisplayEvent());
    }

    @Override
    public void onClick() {
        // The activity is handed to the purchase configuration's onBannerShown before the click
        // event is logged.
        PurchaseStatusManager.Companion.requireInstance().getConfiguration().onBannerShown(activity);
        ServiceLocator.getInstance().getLogger().log(InHouseEvents.createSubscribeBannerClickEvent());
    }

    /**
     * Non-static inner class: it reads the enclosing banner's context for inflation, colors and
     * drawables.
     */
    public class SubscriptionBannerInHouseView implements InHouseAdView {

        @NonNull
        private final View view;
        private final SubscriptionBannerConfig configuration;

        public SubscriptionBannerInHouseView(ViewGroup adParent, View.OnClickListener onClickListener, boolean isDarkTheme, SubscriptionBannerConfig configuration) {
            this.configuration = configuration;

            // Inflating with attachToRoot false uses adParent only for layout parameters; the view
            // is not added to it, so the caller must attach getView() itself.
            view = LayoutInflater.from(context).inflate(R.layout.in_house_subscription_layout, adParent, false);
            view.setOnClickListener(onClickListener);

            ImageView icon = view.findViewById(R.id.icon);
            // The small icon and the big background image are both chosen by the config's
            // BannerIcon type.
            icon.setImageResource(getIconResId(configuration.type));

            ImageView bigIcon = view.findViewById(R.id.icon_big);
            bigIcon.setImageResource(getBigIconResId(configuration.type));

            TextView textView = view.findViewById(R.id.text);

            textView.setText(configuration.text);
            // The text color is resolved against the context's current configuration, so unlike
            // the background it does not follow isDarkTheme.
            textView.setTextColor(context.getResources().getColor(configuration.textColorResId));

            // DEFECT(fonts): needs FontRegistry / FontLoader, the library's font weights (not in the tree)
            // FontRegistry.Companion.getClass();
            // int weight = FontRegistry.DEFAULT.weight;
            // FontProvider provider = FontLoader.provider;
            // if (context == null) {
            //     throw new IllegalArgumentException("Context cannot be null");
            // }
            // // Font weight must be between 1 and 1000 before a typeface is created from it.
            // ViewFinder.checkInRange(weight, 1, "weight", 1000);
            // textView.setTypeface(provider.createTypeface(context, Typeface.DEFAULT, weight));

            setColors(isDarkTheme);
        }

        @NonNull
        @Override
        public View getView() {
            return view;
        }

        @Override
        public void setDarkTheme(boolean isDarkTheme) {
            // Only the background is refreshed; the text color and icons keep the values set at
            // construction.
            setColors(isDarkTheme);
        }

        private void setColors(boolean isDarkTheme) {

            // Resolve the background against a context forced into the requested night mode
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            // Clears the night bits and sets exactly one: with isDarkTheme true, a uiMode holding
            // NIGHT_NO plus other bits becomes NIGHT_YES with those other bits unchanged.
            configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | (isDarkTheme ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);

            // Working on a copied Configuration leaves the shared context untouched; only this
            // derived context sees the forced night mode, so night-qualified drawables are picked
            // for it.
            Context themeContext = context.createConfigurationContext(configuration);
            // this.configuration refers to the banner config field, because the local
            // Configuration shadows it.
            view.setBackground(ContextCompat.getDrawable(themeContext, this.configuration.backgroundResId));
        }

        @DrawableRes
        private int getIconResId(@NonNull BannerIcon type) {
            // Each BannerIcon maps to its own small icon; any other value falls back to the star.
            switch (type) {
                case STAR:
                    return R.drawable.ic_subscription_banner_star;
                case CROWN:
                    return R.drawable.ic_subscription_banner_crown;
                case DIAMOND:
                    return R.drawable.ic_subscription_banner_diamond;
                case SHINE:
                    return R.drawable.ic_subscription_banner_shine;
                default:
                    return R.drawable.ic_subscription_banner_star;
            }
        }

        @DrawableRes
        private int getBigIconResId(@NonNull BannerIcon type) {
            // Only two big images exist: STAR and DIAMOND share the star image, CROWN and SHINE
            // share the crown image, and any other value gets the star.
            switch (type) {
                case STAR:
                case DIAMOND:
                    return R.drawable.subscription_banner_background_image_star;
                case CROWN:
                case SHINE:
                    return R.drawable.subscription_banner_background_image_crown;
                default:
                    return R.drawable.subscription_banner_background_image_star;
            }
        }
    }
}
