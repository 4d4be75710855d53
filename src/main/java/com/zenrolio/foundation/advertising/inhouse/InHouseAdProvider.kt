/*
 * Holds a process-wide, mutable set of package names. An in-house banner is excluded when the
 * package of the app it promotes is in that set.
 */
package com.zenrolio.foundation.advertising.inhouse

/**
 * The in-house ads: which apps they must not promote.
 */
object InHouseAdProvider {
    val excludedApps = LinkedHashSet<String>()

    fun excludeApp(vararg packageNames: String) {
        // Names already present are ignored, and insertion order is kept.
        excludedApps.addAll(packageNames)
    }

    internal fun isAppExcluded(app: LanviTecBannerApp) = app.zenrolioApp.packageName in excludedApps
}
