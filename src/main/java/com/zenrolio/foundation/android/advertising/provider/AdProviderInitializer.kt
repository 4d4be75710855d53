/*
 * Base for androidx.startup initializers in which create simply hands off to the configure method
 * that subclasses implement, and no other initializer is declared as a dependency. Subclasses can
 * read the app's manifest meta-data through getManifestMetadata.
 */
package com.zenrolio.foundation.android.advertising.provider

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.startup.Initializer

abstract class AdProviderInitializer : Initializer<Unit> {
    @Throws(PackageManager.NameNotFoundException::class)
    override fun create(context: Context) {
        configure(context)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun configure(context: Context)

    override fun dependencies(): List<Class<out Initializer<*>?>> = emptyList()

    @Throws(PackageManager.NameNotFoundException::class)
    fun getManifestMetadata(context: Context): Bundle {
        // Looks up this app's own ApplicationInfo with GET_META_DATA so that its metaData bundle
        // gets filled in.
        val info = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA,
        )
        // Returns whatever the platform holds in metaData, or an empty Bundle when the manifest
        // declares no meta-data.
        return info.metaData ?: Bundle()
    }
}
