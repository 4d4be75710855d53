package app.core2

import android.content.res.Configuration
// import android.graphics.SurfaceTexture
// import android.hardware.camera2.TotalCaptureResult
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
// import android.view.Surface
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
// import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference

import com.calculator.ai.scientific.photo.maths.solver.free.R
// import com.zenrolio.foundation.advertising.admob.AdMobProviderInitializer
import com.zenrolio.foundation.android.debug.DebugMenuFragment
// import com.google.android.gms.ads.AdInspectorError
// import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
// import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
// import com.inmobi.media.Y9

import app.core.App
import app.debug.menu.DebugLocaleItemClickListener
import app.debug.menu.DebugMenu
import app.debug.menu.MenuItemAction
import app.debug.menu.MenuItemChangeListener
import app.home.PromoDialogs
import app.toast.AppOpenAdManager
import app.toast.ToastRunnable
// import app.analytics4.AnalyticsTracker
// import app.analytics4.ParamFormatter
// import app.ui.LazyFactory
// import app.gesture.GestureCallback
import ads.dispatch.DialogClickHandler
import billing.PurchaseStatusManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
// import billing2.Purchase
// import billing2.PurchasesUpdatedListener
import util.time.MonotonicClock
import prefs.PreferenceStore
import dialog.AppOpenDismissListener
import app.util2.ConfigFormatter as Dimensions
// import executor.CameraExecutors
// import surface.SurfaceCleanup

// import java.util.concurrent.Executor

/**
 * Every method branches on variant, so one instance plays the single role picked at construction.
 *
 * Only the debug-menu roles (the integrity items, variants 4 and 5, the promo dialogs, variants
 * 11 to 13, the locale override picker in the default branch), the tab strategy and the
 * failure and consume listeners are in the build. The lines marked // use classes not in this tree yet (CameraX,
 * AdMob and InMobi, toast runnables) and come back with them.
 */
public class RoomDatabaseRef(public val variant: Int) :
//  PreferenceListener,
//  OnAdInspectorClosedListener,
  MenuItemChangeListener,
  MenuItemAction,
//  TextInputLayout.LengthCounter,
//  PurchasesUpdatedListener,
//  SurfaceProvider,
  OnFailureListener,
  ConsumeResponseListener,
//  ChangeListener,
//  GestureCallback,
//  ClickListener,
  TabLayoutMediator.TabConfigurationStrategy {

//  /**
//   * The preview view is not kept; this always builds the variant 16 instance.
//   */
//  public constructor(view: PreviewView) : this(16)
//
  public override fun onPreferenceChange(activity: FragmentActivity, newValue: Any) {
    // Variant 4 removes the stored token; any other variant takes a Boolean value as the new
    // noCategory flag and ignores other types.
    when (this.variant) {
      4 -> {
        val PreferenceStore: PreferenceStore = PreferenceStore()
        PreferenceStore.remove("IntegrityExpressToken")
      }

      else -> {
        if (newValue is Boolean) {
          DebugMenu.noCategory = newValue
        }
      }
    }
  }

//  public override fun apply(input: Any?): Any? {
//    // Most branches only cast the input, so a value of the wrong type throws. Variant 20 reports
//    // whether the list holds TRUE; 17 always gives TRUE, 0 and 18 give null, the rest FALSE.
//    when (this.variant) {
//      0 -> {
//        input as List<*>?
//        return null
//      }
//
//      17 -> {
//        input as Void?
//        return java.lang.Boolean.TRUE
//      }
//
//      18 -> {
//        input as TotalCaptureResult?
//        return null
//      }
//
//      20 -> {
//        return (input as List<Any?>).contains(java.lang.Boolean.TRUE)
//      }
//
//      22 -> {
//        val flashResult: TotalCaptureResult? = input as TotalCaptureResult?
//        return java.lang.Boolean.FALSE
//      }
//
//      else -> {
//        val captureResult: TotalCaptureResult? = input as TotalCaptureResult?
//        return java.lang.Boolean.FALSE
//      }
//    }
//  }
//
  public override fun onConsumeResponse(billingResult: BillingResult, token: String) {
    var b2: Boolean = false
    // Only response code 0 counts as success; any other code shows the failure toast with the
    // result text.
    if (billingResult.getResponseCode() == 0) {
      b2 = true
    }

    if (b2) {
      val application: App = App.getInstance()
      // Posting to the main looper lets the toast be shown whichever thread this callback runs on.
      val handler: Handler = Handler(Looper.getMainLooper())
      handler.post(
        ToastRunnable(application, "Successfully consumed the purchase, please restart the app", 0)
      )
    } else {
      val message: String = "Failed to consume the purchase, result = " + billingResult
      val application: App = App.getInstance()
      val handler: Handler = Handler(Looper.getMainLooper())
      handler.post(ToastRunnable(application, message, 0))
    }
  }
//
  public override fun onPreferenceClick(activity: FragmentActivity, preference: Preference) {
    when (this.variant) {
      5 -> {
        val PreferenceStore: PreferenceStore = PreferenceStore()
        val editText: EditText = EditText(activity)
        // The field is prefilled with the stored value, or left empty when none is stored.
        val string: String? = PreferenceStore.getString("integrity_circumvention_password", "")
        editText.setText(string)
        val frameLayout: FrameLayout = FrameLayout(activity)
        frameLayout.addView(editText, FrameLayout.LayoutParams(-1, -2))
        val dpToPx: Int = Dimensions.dpToPx(1, 24f)
        val paddingBottom: Int = frameLayout.getPaddingBottom()
        // Left, top and right take the converted value; the bottom keeps the frame's current
        // padding.
        frameLayout.setPadding(dpToPx, dpToPx, dpToPx, paddingBottom)
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val title: AlertDialog.Builder = builder.setTitle("Enter circumvention password")
        val view: AlertDialog.Builder = title.setView(frameLayout)
        val i: DialogClickHandler = DialogClickHandler(2, editText, PreferenceStore)
        view.setPositiveButton(17039370, i)
        builder.setNegativeButton(17039360, null)
        builder.show()
      }

      9 -> {
        if (AppOpenAdManager.isDebugOverrideEnabled()) {
          // Nothing happens while an ad is already showing; a ready flag is only cleared instead
          // of showing.
          if (!AppOpenAdManager.isShowingAd) {
            if (AppOpenAdManager.isAdReady) {
              AppOpenAdManager.isAdReady = false
            } else {
              if (PurchaseStatusManager.requireInstance().configuration.isAvailable()) {
                // an ad loaded more than four hours ago is treated as stale
                val isFresh: Boolean =
                  System.currentTimeMillis() - AppOpenAdManager.loadTime < 4 * 60L * 60 * 1000

                val ad = AppOpenAdManager.appOpenAd
                // Without a loaded ad that is still fresh, a new load starts instead of showing.
                if (ad != null && isFresh) {
                  if ((!DebugMenu.isEnabled2()
                    || !PreferenceStore().getBoolean("DEBUG_MENU_DISABLE_FREQ_CAP_APPOPEN", false))
                    && AppOpenAdManager.lastShownTime != 0L
                  ) {
                    MonotonicClock.monotonicMillis()
                    return
                  }

                  // Marked as showing before show(), so a repeated click during display does
                  // nothing.
                  AppOpenAdManager.isShowingAd = true
                  ad.show(activity, AppOpenDismissListener())
                  app.analytics4.logEvent("AppOpenAdsDisplay") {}
                } else {
                  AppOpenAdManager.loadAd()
                  val configuration: Configuration = activity.getResources().getConfiguration()
                  configuration.orientation
                }
              }
            }
          }
        } else {
          // Without the debug override only a toast is shown.
          val application: App = App.getInstance()
          val handler: Handler = Handler(Looper.getMainLooper())
          handler.post(ToastRunnable(application, "Please enable test AppOpen Ads first", 0))
        }
      }

      11 -> {
        PromoDialogs.showCongratsDialog(activity)
      }

      12 -> {
//        val LazyFactory: LazyFactory = LazyFactory(5)
        // The sheet's action from the debug menu is LazyFactory(5), whose body is not in this tree.
        PromoDialogs.showWidgetsPromo(activity) {}
      }

      13 -> {
        Toast.makeText(activity, R.string.localization_no_internet_title, 0).show()
      }

      else -> {
        // Default branch: a locale picker listing DebugMenuFragment.supportedLocales, with a click
        // listener that gets the view, the activity and the dialog.
        val from: LayoutInflater = LayoutInflater.from(activity)
        val inflate: View = from.inflate(R.layout.redist_locale_override_dialog, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle("Select locale to override")
        builder.setView(inflate)
        // The dialog is shown before the list is filled; the adapter is set on the already visible
        // view.
        val show: AlertDialog? = builder.show()
        val listView: ListView = inflate.findViewById(R.id.list_view) as ListView
        val arrayAdapter: ArrayAdapter<String> = ArrayAdapter(
          activity,
          17367043,
          DebugMenuFragment.supportedLocales
        )
        listView.setAdapter(arrayAdapter)
        val debugLocaleItemClickListener: DebugLocaleItemClickListener =
          DebugLocaleItemClickListener(inflate, activity, show)
        listView.setOnItemClickListener(debugLocaleItemClickListener)
      }
    }
  }

//  public override fun onAdInspectorClosed(error: AdInspectorError?) {
//    AdMobProviderInitializer.logAdInspectorError(error)
//  }
//
  public override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    // Both branches make the tab view non-clickable, whatever the variant.
    when (this.variant) {
      26 -> {
        tab.view.setClickable(false)
      }

      else -> {
        tab.view.setClickable(false)
      }
    }
  }

  public override fun onFailure(e: Exception) {
    Firebase.crashlytics.recordException(e)
  }

//  public override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
//    Y9.a(billingResult, purchases)
//  }
//
//  public override fun provideSurface(request: SurfaceRequest) {
//    val surfaceTexture: SurfaceTexture = SurfaceTexture(0)
//    val width: Int = request.resolution.getWidth()
//    val height: Int = request.resolution.getHeight()
//    // The buffer size matches the requested resolution.
//    surfaceTexture.setDefaultBufferSize(width, height)
//    surfaceTexture.detachFromGLContext()
//    val surface: Surface = Surface(surfaceTexture)
//    val mainExecutor: Executor = CameraExecutors.mainExecutor()
//    val cleanup: SurfaceCleanup = SurfaceCleanup(0, surface, surfaceTexture)
//    // The cleanup is handed both the surface and its texture together with the main executor.
//    request.provideSurface(surface, mainExecutor, cleanup)
//  }
}
