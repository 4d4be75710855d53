/*
 * Runs the app once as a device would and reports what it shows, for inspection rather than
 * assertions. start brings up StandInServer, and stops it again when the standin system property
 * is off. It then creates the manifest's providers, resolves the launcher activity through the
 * package manager, launches it, waits about a second, saves a PNG and prints the visible texts.
 * Next it finds the Converter tab by its label, clicks it and reports again.
 * setupManifestProviders is also used by ConverterOfflineTest, which needs the same
 * providers-first order.
 */
package com.zenrolio.aicalc

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.zenrolio.aicalc.feature.converter.ui.widget.UpdateDateView
import standin.server.StandInServer
import java.io.File

/**
 * The start command (README): starts the app as its host does, creating the manifest's providers
 * (Robolectric creates none) and then its launcher activity, then leaves a screenshot in
 * target/start.png and prints the texts that show, a showing dialog's too (left unanswered). The
 * stand-in backend (stubs/standin/server) serves it, unless run with -Dstandin=off: then its port
 * refuses and the converter shows its offline state.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {

    @Test
    fun start() {
        StandInServer.start()
        if (System.getProperty("standin") == "off") StandInServer.stop()
        val context = RuntimeEnvironment.getApplication()
        setupManifestProviders()
        // The activity is read from the manifest's launcher entry rather than named here. The !!
        // ends the run if the package has no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        val activity = Robolectric.buildActivity(launcher, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        // 100 passes of idle plus a 10 ms sleep give background work at least a second of wall
        // time; nothing here waits on a condition.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        val root = activity.window.decorView
        show(root, "target/start.png")
        println("Started ${launcher.name}; screenshot: target/start.png; texts shown:")
        printTexts(root)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("Dialog showing; texts:")
            printTexts(it.window!!.decorView)
        }

        // The converter tab: the stand-in's rates, or the offline state with the server off.
        var tab: View = views(root).first { it is TextView && it.text == "Converter" }
        // The label is matched in English, and first throws NoSuchElementException when no such
        // TextView exists. The loop then climbs from the label to the nearest clickable ancestor,
        // which is the tab itself.
        while (!tab.isClickable) tab = tab.parent as View
        tab.performClick()
        repeat(300) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        show(root, "target/converter.png")
        println("Converter tab; screenshot: target/converter.png; texts shown:")
        printTexts(root)
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
    }

    private fun show(root: View, file: String) {
        // The qualifiers set a 411 by 891 dp screen at xhdpi (2 px per dp), that is 822 by 1782
        // px. The bitmap takes the root's laid-out size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun printTexts(view: View) {
        // A view that is not shown hides its whole subtree, since the recursion below is never
        // reached. A TextView with blank text falls through to the later branches, so one with a
        // content description prints that description in brackets.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        else if (view is UpdateDateView) println("  " + view.text + " [" + view.state + "]")
        else if (view !is ViewGroup && !view.contentDescription.isNullOrBlank()) println("  [" + view.contentDescription + "]")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

/** Creates the manifest's providers, as the platform does before any activity (Robolectric creates none). */
internal fun setupManifestProviders() {
    val context = RuntimeEnvironment.getApplication()
    // providers is null when the manifest declares none, hence orEmpty. asSubclass throws
    // ClassCastException for a listed class that is not a ContentProvider.
    for (provider in context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty())
        Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider::class.java), provider.authority)
}
