package app.debug.menu

import android.provider.Settings
import app.core.App
import java.security.MessageDigest

/**
 * The hidden debug menu's switches. It stays off until unlocked with its code.
 */
object DebugMenu {
    @JvmField
    var isUnlocked = false

    @JvmField
    var eventsToastPref = false

    /** The performance category's "Show ads stack initialization toast" switch. */
    @JvmField
    var startupAdsPref = false

    @JvmField
    val performanceCategory = MenuCategory("Performance")

    /** The ads category's "Show test banner ads" switch. */
    @JvmField
    var testBannerAdsPref = false

    /** The ads category's "Test Cross promo banner" switch. */
    @JvmField
    var testLanviTecBannerPref = false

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

    /** The registered items: a switch (key and listener) or an action. */
    class Item(
        val title: String,
        val summary: String?,
        val key: String?,
        val listener: MenuItemChangeListener?,
        val action: MenuItemAction?
    )

    /** The category of the locale and localized-dialog items. */
    @JvmField
    val localizationCategory = MenuCategory("Localization")

    @JvmField
    val itemsByCategory = LinkedHashMap<MenuCategory, MutableList<Item>>()

    @JvmStatic
    fun addItem(
        category: MenuCategory,
        title: String,
        summary: String? = null,
        key: String? = null,
        listener: MenuItemChangeListener? = null
    ) {
        itemsByCategory.getOrPut(category) { ArrayList() }.add(Item(title, summary, key, listener, null))
    }

    @JvmStatic
    fun addAction(category: MenuCategory, title: String, summary: String? = null, action: MenuItemAction) {
        itemsByCategory.getOrPut(category) { ArrayList() }.add(Item(title, summary, null, null, action))
    }

    @JvmStatic
    fun isEnabled() = isUnlocked

    @JvmStatic
    fun isEnabled2() = isUnlocked

    /** This device's id as the consent SDK names test devices: the MD5 of ANDROID_ID in upper-case hex. */
    @JvmStatic
    fun getAndroidIdHash(): String {
        val androidId = Settings.Secure.getString(App.getInstance().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return MessageDigest.getInstance("MD5").digest(androidId.toByteArray()).joinToString("") { "%02X".format(it) }
    }
}
