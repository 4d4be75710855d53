/*
 * Builds a VIEW intent that opens an app's page in a store. The market URL is used when the
 * store's package is installed, and the web URL when it is not. Subclasses supply the package name
 * and both prefixes, and the utm pairs are joined into one referrer query value.
 */
package billing

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

sealed class StoreIntent {
    abstract val storePackageName: String
    abstract fun marketUrlPrefix(): String
    abstract fun webUrlPrefix(): String
    fun createIntent(context: Context, appPackageName: String, utmParameters: Collection<Pair<String, String>>): Intent {
        val storeIntent = Intent("android.intent.action.VIEW", null)
        storeIntent.putExtra("store_package", storePackageName)

        // getPackageInfo throws NameNotFoundException when the store is not installed, so the
        // catch branch is the not-installed case.
        val isStoreInstalled = try {
            context.packageManager.getPackageInfo(storePackageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        val urlPrefix = if (isStoreInstalled) {
            marketUrlPrefix()
        } else {
            webUrlPrefix()
        }

        val urlBuilder = urlPrefix + appPackageName
        var utmString = ""

        // The last pair gets no trailing separator. For example, pairs (a,1) and (b,2) join to
        // a=1&b=2.
        for ((property, utmParameter) in utmParameters.withIndex()) {
            val (key, value) = utmParameter
            utmString += if (property == utmParameters.size - 1) {
                "$key=$value"
            } else {
                "$key=$value&"
            }
        }

        // appendQueryParameter percent-encodes the joined string, so its = and & characters stay
        // inside the single referrer value.
        val url = Uri.parse(urlBuilder).buildUpon()
            .appendQueryParameter("referrer", utmString)
            .build()

        storeIntent.data = url

        return storeIntent
    }

    companion object
}
