/*
 * Supplies the in-house subscription banner settings by overriding one method of
 * DefaultInHouseConfiguration. Each call builds a new SubscriptionBannerConfig from a star icon
 * and from drawable, color and string resource IDs.
 */
package app.host;

import banner.BannerIcon;
import banner.SubscriptionBannerConfig;
import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.advertising.inhouse.DefaultInHouseConfiguration;

public final class LanviTecConfiguration extends DefaultInHouseConfiguration {
    @Override
    public final SubscriptionBannerConfig getSubscriptionBannerConfiguration() {
        return new SubscriptionBannerConfig(BannerIcon.STAR, R.drawable.in_house_subscription_banner_bg, R.color.redist_background_3_light, R.string.cross_promo_subscribe_banner_text_premium);
    }
}
