/*
 * Holds three untyped slots whose meaning depends on the integer kind set by the constructor. This
 * lets one class act as a navigation stack listener, a per-format camera output-size lookup, a
 * bridge between futures and completers, an integer preference delegate and a lazily created
 * singleton holding a DaylightState. Each method casts payload, primary or secondary to the type
 * its kind stored there, so a method called on an object built for another kind fails at that
 * cast. Output sizes go from the stream configuration map through device-specific additions and
 * exclusions into a per-format cache.
 */
package app.core2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageFormat
import android.hardware.camera2.params.StreamConfigurationMap
import android.location.LocationManager
import android.os.Build
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.debug.DispatchFunction
import app.util2.ConfigFormatter
import app.util3.ViewFinder
import capture.CaptureCallback
import capture.InternalCameraInfo
import com.zenrolio.aicalc.feature.main.MainActivity
import com.google.common.util.concurrent.ListenableFuture
import compat.StreamConfigurationMapWrapper
import daylight.DaylightState
import delegates.ReadWriteDelegate
import executors.ExecutorHelper
import futures.FutureResultCallback
import futures.FutureUtils
import impl.CameraLogger
import impl.ScheduledFutureTask
import navigation.ScreenContext
import navigation.StackChange
import navigation.StackChangeListener
import preview.StreamStateObserver
import quirks.SizesCorrector
import quirkstore.DeviceQuirkRegistry
import reflection.PropertyRef
import screens.ScreenRenderer
import support.ScheduledOwner
import support.TimeoutRunnable
import tasks.DispatchRunnable
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** Shared holder whose behaviour is picked by [kind]; the other fields are reused differently per kind. */
@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "USELESS_CAST",
    "UNCHECKED_CAST"
)
class CameraCompatHelper : FutureResultCallback<Any?>, CallbackToFutureAdapter.Resolver<Any?>,
    ReadWriteDelegate<Any, Int>, StackChangeListener {

    /**
     * Fixed by the constructor. onFailure and onSuccess take their first branch only when it is 0,
     * and the constructors with fixed kinds use 3, 4, 5, 8 or 9.
     */
    @JvmField
    val kind: Int
    /**
     * Holds the size cache for kind 9, the DaylightState for kind 3, the owner for kind 8 and the
     * lazily set preference key for kind 5. For the generic constructors it holds the
     * ScreenRenderer, the StreamStateObserver or the cancellation label.
     */
    @JvmField
    var payload: Any? = null
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null


    constructor() {
        kind = 4
    }

    /**
     * Stores the arguments in the order payload, primary, secondary.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        payload = first
        primary = second
        secondary = third
    }

    /**
     * Chosen over the previous overload when the third argument is statically Serializable. The
     * slots shift here: first goes to primary, second to secondary and third to payload.
     */
    constructor(first: Any?, second: Any?, third: Serializable?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        payload = third
    }

    constructor(context: Context, locationManager: LocationManager) {
        kind = 3
        payload = DaylightState()
        primary = context
        secondary = locationManager
    }

    /**
     * Kind 9 wraps the map for getSupportedSizes and starts an empty per-format cache. The
     * corrector supplies the extra-size and excluded-size data.
     */
    constructor(map: StreamConfigurationMap, corrector: SizesCorrector) {
        secondary = corrector
        primary = StreamConfigurationMapWrapper(map)
        payload = HashMap<Int, Array<Size>?>()
        HashMap<Any, Any?>()
        HashMap<Any, Any?>()
        kind = 9
    }

    /**
     * Kind 8 schedules TimeoutRunnable(this, 0) to run 2000 ms later and keeps the returned handle
     * in primary. An unset AtomicBoolean goes in secondary.
     */
    constructor(owner: androidx.datastore.preferences.protobuf.k_2) {
        kind = 8
        payload = owner
        secondary = AtomicBoolean(false)
        primary = (owner.c as ScheduledOwner).scheduler.schedule(TimeoutRunnable(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }

    /**
     * Kind 5 backs getValue and setValue. payload starts null, so the first access runs the
     * dispatch function before the key is fixed.
     */
    constructor(dispatchFunction: DispatchFunction, preferences: SharedPreferences) {
        kind = 5
        primary = dispatchFunction
        secondary = preferences
    }

    /**
     * Compares the top (last) entry of the current stack with that of the previous stack. If they
     * are equal, the change goes on to the listener in secondary; otherwise the renderer's view is
     * prepared for the new top screen.
     */
    override fun onStackChanged() {
        val change = primary as StackChange
        val current = change.current as List<*>
        val target = ConfigFormatter.getFromEnd(1, current)
        val previous = change.previous as List<*>
        val size = previous.size
        // target is force-unwrapped, so a null top of the current stack throws. An empty previous
        // stack compares against null and never takes the pass-through path.
        if (target!! == (if (size > 0) ConfigFormatter.getFromEnd(1, previous) else null)) {
            (secondary as StackChangeListener).onStackChanged()
            return
        }
        val renderer = payload as ScreenRenderer
        val shown = if (previous.size > 0) ConfigFormatter.getFromEnd(1, previous) else null
        val next = ConfigFormatter.getFromEnd(1, current)
        val viewLookup = renderer.viewLookup
        val container: ViewGroup = renderer.container
        viewLookup.javaClass
        // The shown screen is child 0 of the container. Its state is saved only when a previous
        // screen existed.
        val childView: View? = container.getChildAt(0)
        if (childView != null && shown != null) {
            renderer.stateSaver.javaClass
            ViewFinder.saveNavigatorState(childView)
        }
        val contextProvider = renderer.contextProvider
        val activity: MainActivity = renderer.activity
        // The next screen's context is built in two layers, the activity wrapped with the screen
        // and then wrapped again, before a LayoutInflater is taken from it.
        val screenContext = ScreenContext(activity, next)
        contextProvider.javaClass
        val themedContext = ScreenContext(screenContext, next)
        renderer.inflaterProvider.javaClass
        LayoutInflater.from(themedContext)
        next!!.javaClass
        throw ClassCastException()
    }

    /**
     * Computes the sizes for a format once: platform output sizes, plus extra device sizes, minus
     * excluded device sizes. Cached and newly computed arrays are returned as clones, so callers
     * cannot alter the cache.
     */
    fun getSupportedSizes(format: Int): Array<Size>? {
        val supportedSizesCache = this.payload as HashMap<Int, Array<Size>?>
        // A stored entry is returned without querying the map again, and a stored null yields
        // null.
        if (supportedSizesCache.containsKey(format)) {
            return if (supportedSizesCache.get(format) != null) {
                supportedSizesCache[format]!!.clone()
            } else {
                null
            }
        }
        val streamConfigMap = (this.primary as StreamConfigurationMapWrapper).map as StreamConfigurationMap
        val retrievedSizes: Array<Size>? = streamConfigMap.getOutputSizes(format)
        // A null or empty platform result is logged and returned uncached, so a later call for
        // this format queries the map again.
        retrievedSizes?.let {
            if (it.isEmpty()) {
                CameraLogger.warn("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format $format")
                return retrievedSizes
            }
            val outputSizesCorrector = this.secondary as SizesCorrector
            outputSizesCorrector.javaClass
            val outputSizesList: MutableList<Size> = ArrayList(Arrays.asList(*it))
            // Sizes are added only when extraSizesQuirk is set, the format is ImageFormat.PRIVATE
            // and the build matches one brand and model. In that case 1440x1080 and 960x720 are
            // appended.
            val customizedSizes: Array<Size> = if (outputSizesCorrector.extraSizesQuirk != null) {
                if (format == ImageFormat.PRIVATE && "motorola".equals(Build.BRAND, ignoreCase = true) && "moto e5 play".equals(Build.MODEL, ignoreCase = true)) {
                    arrayOf(
                        Size(1440, 1080),
                        Size(960, 720)
                    )
                } else {
                    emptyArray()
                }
            } else {
                emptyArray()
            }
            if (customizedSizes.isNotEmpty()) {
                outputSizesList.addAll(Arrays.asList(*customizedSizes))
            }

            val excludedSizesHelper = outputSizesCorrector.excludedSizesHelper
            excludedSizesHelper.javaClass
            val excludedSizes: List<Size>
            // Exclusions apply only if ExcludedSupportedSizesQuirk is registered. The branches are
            // then tried in order on Build.BRAND and Build.DEVICE or on c() and b(), and the first
            // match picks the list for this camera id and format.
            if ((DeviceQuirkRegistry.quirks.get(ExcludedSupportedSizesQuirk::class.java) as ExcludedSupportedSizesQuirk?) == null) {
                excludedSizes = ArrayList()
            } else {
                val cameraId = excludedSizesHelper.cameraId
                val brand = Build.BRAND
                // Example: here, camera "0" with format 256 and platform sizes 4160x3120,
                // 4000x3000 and 1920x1080 leaves only 1920x1080.
                if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)) {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0" && format == 256) {
                        sizes.add(Size(4160, 3120))
                        sizes.add(Size(4000, 3000))
                    }
                    excludedSizes = sizes
                } else if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0" && format == 256) {
                        sizes.add(Size(4160, 3120))
                        sizes.add(Size(4000, 3000))
                    }
                    excludedSizes = sizes
                } else if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0" && (format == 34 || format == 35)) {
                        sizes.add(Size(720, 720))
                        sizes.add(Size(400, 400))
                    }
                    excludedSizes = sizes
                } else if (ExcludedSupportedSizesQuirk.c()) {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0") {
                        if (format != 34) {
                            if (format == 35) {
                                sizes.add(Size(4128, 2322))
                                sizes.add(Size(3088, 3088))
                                sizes.add(Size(3264, 2448))
                                sizes.add(Size(3264, 1836))
                                sizes.add(Size(2048, 1536))
                                sizes.add(Size(2048, 1152))
                                sizes.add(Size(1920, 1080))
                            }
                        } else {
                            sizes.add(Size(4128, 3096))
                            sizes.add(Size(4128, 2322))
                            sizes.add(Size(3088, 3088))
                            sizes.add(Size(3264, 2448))
                            sizes.add(Size(3264, 1836))
                            sizes.add(Size(2048, 1536))
                            sizes.add(Size(2048, 1152))
                            sizes.add(Size(1920, 1080))
                        }
                    } else if (cameraId == "1" && (format == 34 || format == 35)) {
                        sizes.add(Size(3264, 2448))
                        sizes.add(Size(3264, 1836))
                        sizes.add(Size(2448, 2448))
                        sizes.add(Size(1920, 1920))
                        sizes.add(Size(2048, 1536))
                        sizes.add(Size(2048, 1152))
                        sizes.add(Size(1920, 1080))
                    }
                    excludedSizes = sizes
                } else if (ExcludedSupportedSizesQuirk.b()) {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0") {
                        if (format != 34) {
                            if (format == 35) {
                                sizes.add(Size(2048, 1536))
                                sizes.add(Size(2048, 1152))
                                sizes.add(Size(1920, 1080))
                            }
                        } else {
                            sizes.add(Size(4128, 3096))
                            sizes.add(Size(4128, 2322))
                            sizes.add(Size(3088, 3088))
                            sizes.add(Size(3264, 2448))
                            sizes.add(Size(3264, 1836))
                            sizes.add(Size(2048, 1536))
                            sizes.add(Size(2048, 1152))
                            sizes.add(Size(1920, 1080))
                        }
                    } else if (cameraId == "1" && (format == 34 || format == 35)) {
                        sizes.add(Size(2576, 1932))
                        sizes.add(Size(2560, 1440))
                        sizes.add(Size(1920, 1920))
                        sizes.add(Size(2048, 1536))
                        sizes.add(Size(2048, 1152))
                        sizes.add(Size(1920, 1080))
                    }
                    excludedSizes = sizes
                } else if (!"REDMI".equals(brand, ignoreCase = true) || !"joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
                    CameraLogger.warn(
                        "ExcludedSupportedSizesQuirk",
                        "Cannot retrieve list of supported sizes to exclude on this device."
                    )
                    excludedSizes = Collections.emptyList()
                } else {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0" && format == 256) {
                        sizes.add(Size(9280, 6944))
                    }
                    excludedSizes = sizes
                }
            }
            if (excludedSizes.isNotEmpty()) {
                // removeAll compares Size by width and height and removes every matching entry.
                outputSizesList.removeAll(excludedSizes)
            }

            // An empty result is still cached and returned; only this warning marks it.
            if (outputSizesList.isEmpty()) {
                CameraLogger.warn("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.")
            }

            val resultSizes: Array<Size> = outputSizesList.toTypedArray()
            supportedSizesCache[format] = resultSizes
            return resultSizes.clone()
        } ?: run {
            CameraLogger.warn("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format $format")
            return retrievedSizes
        }
    }


    companion object {
        @JvmField
        var instance: CameraCompatHelper? = null


        @JvmStatic
        fun getInstance(context: Context): CameraCompatHelper? {
            // Built on the first call from the application context, so it never keeps the caller's
            // context. Later calls return the same object whatever context they pass.
            if (instance == null) {
                val applicationContext = context.applicationContext
                instance = CameraCompatHelper(applicationContext, applicationContext.getSystemService("location") as LocationManager)
            }
            return instance
        }

        @JvmStatic
        fun assertBelowApi29() {
            // Throws an Error rather than an Exception on SDK 29 and above, so catch (e:
            // Exception) does not stop it.
            if (Build.VERSION.SDK_INT >= 29) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }
    }

    /**
     * Registers DispatchRunnable(this, 1) to run on the direct executor on cancellation, then
     * publishes the completer through the task's reference. The returned string only labels the
     * future, using the Callable's toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val cancelAction = DispatchRunnable(this, 1)
        val executor = ExecutorHelper.directExecutor()
        completer.addCancellationListener(cancelAction, executor)

        (payload as ScheduledFutureTask).completerReference.set(completer)
        return "HandlerScheduledFuture-${(secondary as Callable<*>).toString()}"

    }

    override fun getValue(thisRef: Any, property: PropertyRef): Int {
        // The first access runs the dispatch function with the property and then fixes the key, so
        // later accesses skip that step. A missing entry reads as -1.
        if ((payload as String?) == null) {
            (primary as DispatchFunction).invoke(property)
            payload = "session_number_on_update"
        }
        return (secondary as SharedPreferences).getInt(payload as String?, -1)
    }

    /**
     * For kind 0, a cancelled input fails the completer with CancelledOperationException. For
     * payload "load", its message is "load cancelled.".
     */
    override fun onFailure(throwable: Throwable) {
        when (kind) {
            0 -> {
                val completer = secondary as CallbackToFutureAdapter.Completer<Any?>
                if (throwable is CancellationException) {
                    ViewFinder.checkState(
                        completer.setException(
                            CancelledOperationException(
                                ConfigFormatter.appendTwo(StringBuilder(), payload as String?, " cancelled."),
                                throwable
                            )
                        ), null
                    )
                    return
                }

                // Failures other than cancellation are not passed on: the completer succeeds with
                // null.
                completer.set(null)
            }
            else -> {
                (payload as StreamStateObserver).flowFuture = null

                val callbacks = primary as ArrayList<CaptureCallback>
                // Each callback is removed from the camera info in secondary before the list is
                // cleared, so a later failure has nothing left to remove.
                if (!callbacks.isEmpty()) {
                    for (callback in callbacks) {
                        ((secondary as CameraDetails) as InternalCameraInfo).removeSessionCaptureCallback(callback)
                    }

                    callbacks.clear()
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                // The Surface is unused. Success only links the future in primary to the completer
                // in secondary on the direct executor.
                val surface = result as Surface?
                FutureUtils.propagate(
                    true,
                    primary as ListenableFuture<*>?,
                    secondary as CallbackToFutureAdapter.Completer<*>?,
                    ExecutorHelper.directExecutor()
                )
            }
            else -> {
                // For other kinds, success resets flowFuture just as failure does, but the capture
                // callbacks stay registered.
                val unused = result as Void?
                (payload as StreamStateObserver).flowFuture = null
            }
        }
    }

    override fun setValue(thisRef: Any, property: PropertyRef, value: Int) {
        val intValue = value
        if ((payload as String?) == null) {
            (primary as DispatchFunction).invoke(property)
            payload = "session_number_on_update"
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getValue sees the new number immediately.
        val editor = (secondary as SharedPreferences).edit()
        editor.putInt(payload as String?, intValue)
        editor.apply()
    }
}
