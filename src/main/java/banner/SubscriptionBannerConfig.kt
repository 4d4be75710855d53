package banner

/** The icon pair of the in-house subscription banner. */
enum class BannerIcon { STAR, CROWN, DIAMOND, SHINE }

/**
 * How the in-house subscription banner looks: its icon, background drawable, text colour and text.
 */
class SubscriptionBannerConfig(
    @JvmField val type: BannerIcon,
    @JvmField val backgroundResId: Int,
    @JvmField val textColorResId: Int,
    @JvmField val text: Int,
)
