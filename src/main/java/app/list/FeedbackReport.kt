/*
 * Builds the plain-text body of a feedback message: the user's text follows a bracketed header of
 * app, device, locale, experiment and theme details. Version, label, installer and timestamp are
 * read once in the constructor, so the timestamp marks when the object was made, not when
 * buildReport runs. The test groups are read later, at each buildReport call.
 */
package app.list

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import app.core.App
import locale.LocaleHolder as LocaleManager
import com.calculator.ai.scientific.photo.maths.solver.free.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class FeedbackReport(context: Context, textRes: Int = -1, val messageBody: String = "", val tags: List<String>? = null, val category: Int = -1, val themeName: String = "") {

    /**
     * Resolves the resource in an English configuration, strips HTML, splits on whitespace and
     * keeps the uppercased first letter of up to four words, e.g. "Report a problem" gives "RAP";
     * -1 gives "".
     */
    val initials =
        if (textRes == -1) "" else
        Html.fromHtml(
            context.createConfigurationContext(Configuration(context.resources.configuration).apply { setLocale(Locale.ENGLISH) }).getString(
                textRes
            ), 0)
            .toString().split("\\s+".toRegex())
            .take(4).map { it[0].uppercaseChar() }
            .joinToString("")!!

    private val appVersionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    private val appVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    /**
     * Falls back to "" when applicationInfo can't be read, labelRes is 0, or getString throws.
     */
    private val appLabel = runCatching {
        val applicationInfo = runCatching { context.applicationInfo }.getOrNull()
        if ((applicationInfo?.labelRes ?: 0) > 0) {
            context.getString(applicationInfo!!.labelRes)
        } else {
            ""
        }
    }.getOrDefault("")
    private val locale = LocaleManager.getInstance().locale
    private val osVersion = Build.VERSION.RELEASE

    /** The mail subject is "prefix-suffix": the app's name and version. */
    val subjectPrefix = appLabel
    val subjectSuffix = appVersionName
    private val deviceModel = Build.MODEL
    private val deviceManufacturer = Build.MANUFACTURER

    /**
     * API 30 and above use getInstallSourceInfo, older versions getInstallerPackageName; a thrown
     * exception or a null name both end as "".
     */
    private val installerPackage = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    } catch (e: Exception) {
        null
    } ?: ""

    private val timestamp = SimpleDateFormat("dd.M.yyyy, hh:mm:ss", Locale.US).format(Date()).toString()


    fun buildReport(): String {

        // Tags ["a","b"] become "[a][b]"; a null or empty list gives "".
        val tagsString = tags?.takeIf { it.isNotEmpty() }?.joinToString(prefix = "[", postfix = "]", separator = "][") { it }.orEmpty()
        val header = App.getInstance().getString(R.string.feedback_please_dont_remove)
        val installerPack = if (installerPackage.isNotEmpty()) "[$installerPackage]" else ""


        // In each group, entries with null or empty values are dropped and the rest become
        // "key:value|key:value"; groups left empty are skipped, and the others become
        // "[Ab:O|<formatted key>|pairs]".
        val id3 = CurrencySettings.testGroups.map { entry -> entry.key to entry.value.filter { !it.value.isNullOrEmpty() }.joinToString("|") { "${it.key}:${it.value}" } }
            .filter { it.second.isNotEmpty() }
            .joinToString("") { "[Ab:O|${CurrencySettings.formatKey(it.first)}|${it.second}]" }

        // The braces are literal text, so "Dark" becomes "[T:{Dark}]".
        val theme = if (themeName.isNotEmpty()) "[T:{$themeName}]" else ""
        // Any category other than the default -1 is tagged [RF]; otherwise the tag is [F].
        val feature = if (category != -1) "[RF]" else "[F]"
        val initials1 = if (initials.isNotEmpty()) "[$initials]" else ""

        // The header ends at a dashed separator line, and messageBody follows it unchanged.
        return buildString {
            append("$header - [")
            append("$appVersionName, $appVersionCode][Android $osVersion][$deviceManufacturer $deviceModel]$installerPack[$timestamp][$locale]")
            append("$id3$theme$feature$initials1$tagsString")
            append(" \n ------------------------------ \n\n ")
            append(messageBody)
        }
    }
}
