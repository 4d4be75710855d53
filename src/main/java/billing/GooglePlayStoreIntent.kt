/*
 * Supplies the Play Store package name and the market and web URL prefixes that
 * StoreIntent.createIntent chooses between.
 */
package billing

data object GooglePlayStoreIntent : StoreIntent() {
    override val storePackageName = "com.android.vending"
    override fun marketUrlPrefix(): String {
        return "market://details?id="
    }

    override fun webUrlPrefix(): String {
        return "https://play.google.com/store/apps/details?id="
    }
}
