/*
 * Implements several callback interfaces in one class that stores three untyped values and an
 * integer kind. Each method casts first, second and third to the types it expects and then does
 * one job: detaching a preview stream observer, opening a camera capture session, applying preview
 * transform info, animating an app bar on scroll, starting GL initialization, or passing the
 * values on to another class's method. Only g and then read kind. The other methods take the
 * values as given, so an object built with values meant for a different method fails its cast when
 * called.
 */
package ui

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.view.Surface
import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.m_2
import androidx.preference.Preference
import androidx.preference.o_2
import appbar.ElevationAnimator
import appbar.ScrollListener
import camera2impl.Camera2Options
import camera2params.InputConfigWrapper
import camera2params.OutputSetup
import camera2params.SessionSetup
import camera2session.CaptureRequests
import camera2session.CombinedStateCallback
import camera2session.OpenerStateCallback
import camera2session.SessionController
import camera2session.SessionStateCallback
import camera2session.StateOrdinals
import cameracore.ConfigWrapper
import cameracore.FutureAction
import camerafutures.AsyncTransform
import camerafutures.FutureCallbackRunnable
import camerafutures.ImmediateResultFuture
import cameraimpl.CameraHandle
import cameraimpl.CaptureSessionSpec
import cameraimpl.CompleterCallback
import cameraimpl.RepeatingSpecBuilder
import cameralog.CameraLog
import camerasurface.ColorSpec
import camerasurface.SurfaceRequestData
import camerasurface.TransformInfo
import camerasurface.TransformInfoListener
import com.zenrolio.foundation.android.debug.DebugMenuFragment
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import app.debug.menu.DebugMenuItem
import extensions.stateToString
import glinit.GlInitTask
import glpipeline.DualGlProcessor
import glprocessing.GlProcessor
import previewhost.PreviewViewCallback
import previewimpl.PreviewStreamObserver
import previewimpl.PreviewStreamState
import previewimpl.SurfaceViewPreview
import subscriptionbar.AppBarController
import subscriptionbar.AppBarMode
import subscriptionbar.SubscriptionScreen
import subscriptionbar.TitleAnimator
import subscriptionscroll.ScrollCallback
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback object; [kind] selects which of the captured values [first], [second]
 * and [third] are used by the callback that gets invoked.
 */
class CombinedCallback : Continuation<Any?, Any?>, OnSuccessListener<Any?>, k_2<Any?>,
    SynchronizationGuard.CriticalSection<Any?>, ScrollListener, TransformInfoListener, AsyncTransform, o_2 {

    /**
     * g reads it as 3, 4 or anything else, and then reads it as 0 or anything else; every other
     * method ignores it.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // The caller must pass the values in the order that the method to be invoked casts them,
        // and set kind to match g or then when those are used.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Sets kind 4 so that g runs GL initialization on a GlProcessor; third is never read on that
     * path, and the empty map only fills the slot.
     */
    constructor(processor: GlProcessor, colorSpec: ColorSpec) {
        kind = 4
        first = processor
        second = colorSpec
        third = Collections.EMPTY_MAP
    }

    /**
     * Like the GlProcessor constructor but with kind 5, which g handles in its else branch with a
     * DualGlProcessor cast.
     */
    constructor(processor: DualGlProcessor, colorSpec: ColorSpec) {
        kind = 5
        first = processor
        second = colorSpec
        third = Collections.EMPTY_MAP
    }

    /**
     * Detaches one preview stream observer from the view, cancels its pending flow future, and
     * stops it from observing the camera's state.
     */
    fun onSurfaceReleased() {
        val callback = first as PreviewViewCallback
        val observer = second as PreviewStreamObserver
        val camera = third as CameraHandle
        val activeObserver = (callback.view as PreviewView).g
        // compareAndSet changes the view's g from this observer to null. The loop retries only
        // while g still holds this observer, so if another observer is already there, the loop
        // ends without changing g and without setting IDLE.
        do {
            if (activeObserver.compareAndSet(observer, null)) {
                observer.updatePreviewStreamState(PreviewStreamState.IDLE)
                break
            }
        } while (activeObserver.get() === observer)
        // cancel(false) does not interrupt a task that is already running. The field is set to
        // null so that a later release finds nothing to cancel.
        val future: Future<*>? = observer.flowFuture
        if (future != null) {
            future.cancel(false)
            observer.flowFuture = null
        }
        // This runs on every release, even when the loop above left g unchanged.
        camera.getStateObservable().removeObserver(observer)
    }

    /**
     * Opens the capture session once the deferrable surfaces have resolved to the Surface list in
     * input. It returns the opener's future, or an ImmediateResultFuture that wraps the exception.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        val session = first as SessionController
        val sessionSpec = second as CaptureSessionSpec
        val device = third as CameraDevice
        val surfaces = input as List<*>
        // Holding session.lock for the whole method keeps state and surfaceMap from changing while
        // the session is being set up.
        synchronized(session.lock) {
            // The state is compared by its position in StateOrdinals. Positions 0, 1 and 4 lead to
            // IllegalStateException, 2 opens the session, and any other position leads to
            // CancellationException.
            val state = StateOrdinals.indexOf(session.state)
            if (state != 0 && state != 1) {
                if (state == 2) {
                    // surfaceMap is rebuilt from scratch and pairs by index, so input must list
                    // its surfaces in deferrableSurfaces order and must not be longer than
                    // deferrableSurfaces.
                    session.surfaceMap.clear()
                    for (i in surfaces.indices) {
                        session.surfaceMap.put(session.deferrableSurfaces[i] as DeferrableSurface, surfaces[i] as Surface)
                    }
                    session.state = 4
                    CameraLog.debug("CaptureSession", "Opening capture session.")
                    val stateCallbacks = arrayOf<SessionStateCallback>(
                        session.stateCallback,
                        CombinedStateCallback(sessionSpec.sessionStateCallbacks, 1)
                    )
                    // The session's own stateCallback and a wrapper around the spec's callbacks
                    // are merged into one callback, which the opener is given below.
                    val combinedCallback = CombinedStateCallback(Arrays.asList(*stateCallbacks), 2)
                    val options: ConfigWrapper = Camera2Options(sessionSpec.repeatingSpec.options)
                    val repeatingSpec = sessionSpec.repeatingSpec
                    val requestBuilder = RepeatingSpecBuilder(repeatingSpec)
                    var outputMap: Map<Any?, Any?> = HashMap()
                    // Grouped outputs are used only when useGroupedOutputs is set and the device
                    // runs API level 35 or later; otherwise outputMap stays empty and every entry
                    // is built one by one.
                    if (session.useGroupedOutputs && Build.VERSION.SDK_INT >= 35) {
                        outputMap = SessionController.mapOutputs(
                            SessionController.groupOutputs(sessionSpec.outputEntries),
                            session.surfaceMap
                        )
                    }
                    val outputs = ArrayList<OutputSetup>()
                    // The physical camera id from the repeating spec's options, or null if none is
                    // set, goes to each setup built by createOutputSetup.
                    val physicalCameraId = options.config.retrieveOption(Camera2Options.PHYSICAL_CAMERA_ID, null) as String?
                    for (outputEntry in sessionSpec.outputEntries) {
                        var output: OutputSetup?
                        if (session.useGroupedOutputs && Build.VERSION.SDK_INT >= 35) {
                            output = outputMap[outputEntry] as OutputSetup?
                        } else {
                            output = null
                        }
                        // An entry gets its own setup when grouping gave it none, or when grouping
                        // is off.
                        if (output == null) {
                            output = session.createOutputSetup(outputEntry, session.surfaceMap, physicalCameraId)
                            // The stream use case is looked up by the entry's surface and applied
                            // only to setups built here, never to ones taken from the grouped map.
                            if (session.streamUseCases.containsKey(outputEntry.getSurface())) {
                                val streamUseCase = session.streamUseCases[outputEntry.getSurface()] as Long
                                output.impl.setStreamUseCase(streamUseCase)
                            }
                        }
                        outputs.add(output)
                    }
                    val unwrappedOutputs = SessionController.unwrapOutputs(outputs)
                    val opener = session.opener
                    // The opener's callback is replaced before the open call, so the merged
                    // callbacks receive this session's events.
                    opener.stateCallback = combinedCallback
                    val sessionSetup = SessionSetup(0, unwrappedOutputs, opener.executor, OpenerStateCallback(opener, 1))
                    // An input configuration is set only when templateType is 5 and the spec has
                    // one; for any other template, a non-null inputConfiguration is ignored.
                    if (sessionSpec.repeatingSpec.templateType == 5) {
                        val inputConfiguration = sessionSpec.inputConfiguration
                        if (inputConfiguration != null) {
                            val inputConfig = InputConfigWrapper.wrap(inputConfiguration)
                            sessionSetup.impl.setInputConfiguration(inputConfig)
                        }
                    }
                    // Session parameters come from a request built from the repeating spec with no
                    // output targets. A null request leaves them unset. A CameraAccessException is
                    // returned inside a future rather than thrown.
                    try {
                        val request = CaptureRequests.buildWithoutTarget(requestBuilder.build(), device, session.templateParams)
                        if (request != null) {
                            sessionSetup.impl.setSessionParameters(request)
                        }
                    } catch (e: CameraAccessException) {
                        return ImmediateResultFuture(e, 1)
                    }
                    return session.opener.openCaptureSession(device, sessionSetup, session.deferrableSurfaces)
                }
                if (state != 4) {
                    val e = CancellationException(
                        "openCaptureSession() not execute in state: " + stateToString(session.state)
                    )
                    return ImmediateResultFuture(e, 1)
                }
            }
            val e = IllegalStateException(
                "openCaptureSession() should not be possible in state: " + stateToString(session.state)
            )
            return ImmediateResultFuture(e, 1)
        }
    }

    /**
     * Copies the new transform info, the request's resolution and whether the lens-facing value is
     * 0 into the view's d. It then sets the view's e flag and calls its a method.
     */
    override fun onTransformInfoUpdate(info: TransformInfo) {
        val callback = first as PreviewViewCallback
        val camera = second as CameraHandle
        val request = third as SurfaceRequestData
        val previewView = callback.view as PreviewView
        CameraLog.debug("PreviewView", "Preview transformation info updated. $info")
        val isFrontCamera = camera.getCameraInfo().getLensFacing() == 0
        val transform = previewView.d
        val resolution = request.resolution
        CameraLog.debug("PreviewTransform", "Transformation info set: $info $resolution $isFrontCamera")
        transform.cropRect = info.cropRect
        transform.rotationDegrees = info.rotationDegrees
        transform.targetRotation = info.targetRotation
        // This is read back from transform rather than taken from info; the choice for e below
        // depends on it.
        val targetRotation = transform.targetRotation
        transform.resolution = resolution
        transform.isFrontCamera = isFrontCamera
        transform.hasCameraTransform = info.hasCameraTransform
        transform.sensorToBufferTransform = info.sensorToBufferTransform
        // e ends up false only when targetRotation is not -1 and the view's b is null or not a
        // SurfaceViewPreview. A target rotation of -1, or a SurfaceViewPreview in b, sets it to
        // true.
        if (targetRotation != -1) {
            val implementation = previewView.b
            if (implementation == null || implementation !is SurfaceViewPreview) {
                previewView.e = false
            } else {
                previewView.e = true
            }
        } else {
            previewView.e = true
        }
        // It is called after every field and flag is updated, so it sees the complete new state.
        previewView.a()
    }

    /**
     * Drives three spring animations from the scroll position: the title's alpha, the elevation of
     * the app bar's parent, and the bottom elevation. It then passes scrollY to the optional
     * callback.
     */
    override fun onScrollChanged(scrollY: Int, atBottom: Boolean) {
        val controller = first as AppBarController
        val screen = second as SubscriptionScreen
        val scrollCallback = third as ScrollCallback?
        val binding = controller.binding
        // A missing binding or a negative scrollY skips both top animations, but the bottom
        // animator and the callback still run.
        if (binding != null && scrollY >= 0) {
            if (controller.config.appBarMode == AppBarMode.SCROLL_DEPENDENT) {
                // For example, with titleThreshold 100, scrollY 100 shows the title (spring target
                // 1) and 99 hides it (target 0).
                val showTitle = scrollY >= controller.titleThreshold
                var titleAnimator = controller.titleAnimator
                // Animators are created on first use and stored on the controller, so later
                // scrolls reuse the same spring.
                if (titleAnimator == null) {
                    titleAnimator = TitleAnimator(binding.title)
                    controller.titleAnimator = titleAnimator
                }
                val spring = titleAnimator.alphaSpring
                if (showTitle) {
                    spring.animateTo(1.0f)
                } else {
                    spring.animateTo(0.0f)
                }
            }
            // This test is strictly greater than, unlike the title's >= test: with threshold 0,
            // scrollY 0 stays flat and 1 elevates.
            val elevated = scrollY > controller.elevationThreshold
            val parent = binding.root.parent
            // Elevation is applied to the binding root's parent and is skipped when that parent is
            // not a View.
            val view = if (parent is View) parent else null
            if (view != null) {
                var elevationAnimator = controller.elevationAnimator
                if (elevationAnimator == null) {
                    elevationAnimator = ElevationAnimator(view, 4.0f, controller.animationProperty)
                    controller.elevationAnimator = elevationAnimator
                }
                val spring = elevationAnimator.spring
                if (elevated) {
                    spring.animateTo(1.0f)
                } else {
                    spring.animateTo(0.0f)
                }
            }
        }
        // The direction is reversed here: at the bottom, the spring goes to 0, and anywhere else
        // it goes to 1.
        val bottomAnimator = screen.bottomElevationAnimator
        if (bottomAnimator != null) {
            val spring = bottomAnimator.spring
            if (atBottom) {
                spring.animateTo(0.0f)
            } else {
                spring.animateTo(1.0f)
            }
        }
        // This runs last on every scroll, even a negative scrollY; a null callback is skipped.
        scrollCallback?.onScrolled(scrollY)
    }

    /**
     * Must be built with a DefaultScheduler, a TransportContext and an EventInternal, in that
     * order, or the casts fail.
     */
    override fun execute(): Any? {
        return DefaultScheduler.a(first as DefaultScheduler, second as TransportContext, third as EventInternal)
    }

    /**
     * Sets up, according to kind, the work that will settle the completer, and returns a label
     * that describes that work.
     */
    override fun g(completer: j_2<Any?>): Any {
        return when (kind) {
            3 -> {
                val future = first as m_2<*>
                val executor = second as Executor
                val surfaces = third as ArrayList<*>
                val futureAction = FutureAction(future, 13)
                // When completer.c is non-null, it gets a FutureAction on future as a listener.
                // future itself gets a FutureCallbackRunnable that reports to the completer
                // through CompleterCallback. Both listeners run on executor, and the surfaces list
                // appears only in the returned label.
                val cancellationFuture = completer.c
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(futureAction, executor)
                }
                val completerCallback = CompleterCallback(completer, 0)
                future.addListener(FutureCallbackRunnable(0, future, completerCallback), executor)
                "surfaceList[$surfaces]"
            }
            4 -> {
                // Kind 4 and the else branch run the same GlInitTask with the completer; they
                // differ only in whether first is cast to GlProcessor or to DualGlProcessor.
                val processor = first as GlProcessor
                val colorSpec = second as ColorSpec
                processor.executeSafely(GlInitTask(processor, colorSpec, completer), com.appsflyer.internal.m_2(17))
                "Init GlRenderer"
            }
            else -> {
                // Every kind other than 3 and 4 lands here, including 5 from the DualGlProcessor
                // constructor, so first must hold a DualGlProcessor.
                val processor = first as DualGlProcessor
                val colorSpec = second as ColorSpec
                processor.executeSafely(GlInitTask(processor, colorSpec, completer), com.appsflyer.internal.m_2(17))
                "Init GlRenderer"
            }
        }
    }

    /**
     * Passes the stored menu item, fragment and preference, along with the clicked preference, to
     * the handler and returns its Boolean as the click result.
     */
    override fun h(preference: Preference): Boolean {
        return DebugMenuFragment.handlePreferenceClick(
            first as DebugMenuItem,
            second as DebugMenuFragment,
            third as Preference,
            preference
        )
    }

    /**
     * The success result must be a ConfigContainer, and it is passed on together with the three
     * stored values.
     */
    override fun onSuccess(result: Any?) {
        RolloutsStateSubscriptionsHandler.a(
            first as RolloutsStateSubscriptionsHandler,
            second as Task<*>,
            third as RolloutsStateSubscriber,
            result as ConfigContainer
        )
    }

    /**
     * Only kind 0 goes to ConfigRealtimeHttpClient. Any other kind is handled as the
     * CrashlyticsTasks case, so its values must be a TaskCompletionSource, an AtomicBoolean and a
     * CancellationTokenSource.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            0 -> ConfigRealtimeHttpClient.b(first as ConfigRealtimeHttpClient, second as Task<*>, third as Task<*>, task)
            else -> CrashlyticsTasks.a(
                first as TaskCompletionSource<*>,
                second as AtomicBoolean,
                third as CancellationTokenSource,
                task
            )
        }
    }
}
