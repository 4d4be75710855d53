/*
 * When invoked, writes device and app state into a Crashlytics key-value builder: the visibility
 * flags passed in, the default locale, two system developer settings, the installing package and a
 * fixed redist value. Each value is stored as a string.
 */
package app.analytics2

import android.content.Context
import android.os.Build
import android.provider.Settings

import android.context.ContextHolder

import com.google.firebase.crashlytics.KeyValueBuilder

import java.util.Locale

class CrashKeys(
    private val appVisible: Boolean,
    private val appForeground: Boolean,
    private val context: Context,
    logger: FirebaseLogger,
) : Function1<KeyValueBuilder, Unit> {

    override fun invoke(builder: KeyValueBuilder) {
        builder.key("appVisible", appVisible.toString())
        builder.key("appForeground", appForeground.toString())
        builder.key("locale", Locale.getDefault().toString())
        val appContext = ContextHolder(context).context
        // getInt with default 0 returns 0 when the setting is absent, so a missing setting is
        // reported as "false"; only a stored 1 gives "true".
        builder.key("developerMode", (Settings.Global.getInt(
            appContext.contentResolver,
            "development_settings_enabled", 0
        ) == 1).toString())
        builder.key("dontKeepActivities", (Settings.Global.getInt(
            appContext.contentResolver,
            "always_finish_activities", 0
        ) == 1).toString())
        // From API 30 the installer comes from getInstallSourceInfo, and on older releases from
        // the deprecated getInstallerPackageName. Any Throwable, such as an unknown package, puts
        // the exception message in place of the name, so the key then holds error text.
        val packageName = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            else
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
        } catch (t: Throwable) {
            t.message
        }
        // A null installer name or null message turns into the literal string "null" here.
        builder.key("installerPackage", packageName.toString())
        builder.key("redist", "18.1")
    }
}
