/*
 * A banner's load state: requested, then showing or failed.
 */
package ads.banner

/**
 * Banner state shown by the debug BannerStatusView.
 */
enum class BannerStatus {
    REQUESTING,
    SHOWING,
    FAILED
}
