package com.zenrolio.foundation.advertising.inhouse

/**
 * A cross-promo banner: the promoted app, its banner title, description and icon, and its priority
 * group. The tree holds no banner texts, icons or priorities for any app, so none is listed.
 */
enum class LanviTecBannerApp(
    @JvmField val zenrolioApp: ZenrolioApp,
    val titleResId: Int,
    val descriptionResId: Int,
    val iconResId: Int,
    internal val priority: InHouseAppPriority,
)

/** An app that a cross-promo banner promotes: its id, package and name. */
class ZenrolioApp(@JvmField val id: String, val packageName: String, val nameResId: Int)
