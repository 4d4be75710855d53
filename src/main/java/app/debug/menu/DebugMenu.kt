/*
 * Holds the debug menu's unlock flag and its boolean switches, and gathers the menu's entries into
 * ordered lists per category. Each switch property is delegated to pref(), which reads or writes a
 * boolean in PreferenceStore under a fixed key on every access, so no value is cached in memory.
 * addItem and addAction append entries to itemsByCategory and create a category's list the first
 * time it is used. isEnabled and isEnabled2 both report isUnlocked.
 */
package app.debug.menu

import android.provider.Settings
import app.core.App
import prefs.PreferenceStore
import java.security.MessageDigest
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The hidden debug menu's switches. It stays off until unlocked with its code.
 */
object DebugMenu {
    /**
     * Starts false in every process; it is a plain field, not stored like the switches below.
     */
    @JvmField
    var isUnlocked = false

    /** The switches' values, stored under their switch keys in the app's default preferences. */
    var eventsToastPref by pref("PREF_DEBUG_MENU_EVENTS_TOAST")
    /**
     * The key strings are what is stored, so changing one leaves the earlier stored value behind,
     * and the switch reads false.
     */
    var startupToastPref by pref("PREF_DEBUG_MENU_STARTUP_TOAST")
    var startupAdsPref by pref("PREF_DEBUG_MENU_STARTUP_ADS")
    var testBannerAdsPref by pref("DEBUG_MENU_TEST_BANNER_ADS")
    var testInterstitialAds by pref("DEBUG_MENU_TEST_INTERSTITIAL_ADS")
    var testRewardedAds by pref("DEBUG_MENU_TEST_REWARDED_ADS")
    var testNativeAdsPref by pref("DEBUG_MENU_TEST_NATIVE_ADS")
    var testAppOpenAdsPref by pref("DEBUG_MENU_TEST_APPOPEN_ADS")
    var testLanviTecBannerPref by pref("DEBUG_MENU_TEST_LANVITEC_BANNER_ADS")

    private fun pref(key: String) = object : ReadWriteProperty<Any?, Boolean> {
        // A new PreferenceStore is made on each access; a key that was never written reads as
        // false.
        override fun getValue(thisRef: Any?, property: KProperty<*>) = PreferenceStore().getBoolean(key, false)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = PreferenceStore().putBoolean(key, value)
    }

    /** Set from the debug menu's switch of the same name. */
    @JvmField
    var noCategory = false

    /**
     * The unlock code and its xor key are hidden bytes that are not in this tree: with none set,
     * no value unlocks the menu.
     */
    @JvmField
    val unlockCode: ByteArray? = null

    @JvmField
    val unlockKey: ByteArray? = null

    /** Listeners told when the menu is unlocked. */
    @JvmField
    val listeners = LinkedHashSet<Any>()

    /** The category of the locale and localized-dialog items. */
    @JvmField
    val localizationCategory = MenuCategory("Localization")

    @JvmField
    val loggingCategory = MenuCategory("Logging")

    @JvmField
    val performanceCategory = MenuCategory("Performance")

    @JvmField
    val adsCategory = MenuCategory("Ads")

    /** Items of this category go onto the screen with no header. */
    @JvmField
    val uncategorized = MenuCategory("")

    @JvmField
    val itemsByCategory = LinkedHashMap<MenuCategory, MutableList<DebugMenuItem>>()

    @JvmStatic
    fun addItem(
        category: MenuCategory,
        title: String,
        summary: String? = null,
        key: String? = null,
        listener: MenuItemChangeListener? = null
    ) {
        // An item with no key and no listener only tells something (the ads start-up timing): a text.
        val item = if (key == null && listener == null) Text(title, summary, null) else SwitchItem(title, summary, key, listener)
        // LinkedHashMap keeps categories in the order of their first item. MenuCategory is a data
        // class, so categories with equal title, description and expanded share one list.
        itemsByCategory.getOrPut(category) { ArrayList() }.add(item)
    }

    @JvmStatic
    fun addAction(category: MenuCategory, title: String, summary: String? = null, action: MenuItemAction) {
        // An action is always a Text entry that carries the action to run on click.
        itemsByCategory.getOrPut(category) { ArrayList() }.add(Text(title, summary, action))
    }

    @JvmStatic
    fun isEnabled() = isUnlocked

    @JvmStatic
    fun isEnabled2() = isUnlocked

    /** This device's id as the consent SDK names test devices: the MD5 of ANDROID_ID in upper-case hex. */
    @JvmStatic
    fun getAndroidIdHash(): String {
        val androidId = Settings.Secure.getString(App.getInstance().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        // orEmpty hashes a missing ANDROID_ID as empty text. Each of the 16 MD5 bytes becomes two
        // upper-case hex digits, and a negative byte such as -1 gives FF, so the result has 32
        // characters.
        return MessageDigest.getInstance("MD5").digest(androidId.toByteArray()).joinToString("") { "%02X".format(it) }
    }
}
