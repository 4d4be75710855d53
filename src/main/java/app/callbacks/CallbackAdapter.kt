/*
 * Bundles a dispatch code, a target and an extra argument into one object that implements several
 * callback interfaces, so one class can stand in for many small listeners. Each interface method
 * casts target and arg to the types its case expects and forwards to them. Inside methods that
 * serve more than one case, kind picks the branch, and any unlisted kind falls to that method's
 * else branch. The three fields are set once in init and never change, so a kind paired with the
 * wrong target type fails with a ClassCastException only when the callback fires. The secondary
 * constructor fixes kind to 16, the case of g that registers a capture callback.
 */
package app.callbacks

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.k_2
import androidx.fragment.app.j0_2
import androidx.fragment.app.o_2
import androidx.preference.Preference
import app.billing.GooglePlayInAppStore
import app.billing.MessageTask
import app.billing.NoticeTask
import app.core.App
import app.preferences.PreferenceClickListener
import app.services.ServiceLocator
import b0.g1_2
import b0.h0_2
import b0.l_2
import b0.r1_2
import b0.s_2
import b0.v0_2
import b0.w_2
import b0.x_2
import com.android.billingclient.api.Purchase
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import e0.d0_2
import e0.d1_2
import e0.e1_2
import e0.f1_2
import e0.p0_2
import h0.m_2
import java.util.Date
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import m0.t_2
import o0.j_2
import q0.i
import u.e2_2
import u.o0_2
import u.x1_2

/**
 * Parameter order is kind, target, arg, which is the reverse of TaskRunner's target-then-kind
 * order.
 */
class CallbackAdapter(kind: Int, target: Any?, arg: Any?) : k_2<Any?>, d1_2,
    Continuation<Any?, Any?>, r1_2, PreferenceClickListener, y4.b_2, SynchronizationGuard.CriticalSection<Any?>,
    h0.a_2<Any?, Any?> {

    /**
     * Branch selector. Values handled by name are 1 to 5, 12 and 14 to 20, and the secondary
     * constructor always passes 16.
     */
    @JvmField
    val kind: Int
    /**
     * Object the callback acts on. Its runtime type depends on method and kind, for example
     * GooglePlayInAppStore in both billing callbacks.
     */
    @JvmField
    val target: Any?
    @JvmField
    val arg: Any?

    constructor(owner: s0.d_2, control: s_2, id: ArrayList<Any?>?) : this(16, control, id)

    /**
     * Passes target on to the d1_2 held in arg. Kind 2 casts target as g1_2, and every other kind
     * casts it as the protobuf-package k_2.
     */
    override fun a(value: e1_2) {
        when (kind) {
            2 -> {
                val target = this.target as g1_2
                val callback = arg as d1_2
                callback.a(target)
            }
            else -> {
                val target = this.target as androidx.datastore.preferences.protobuf.k_2
                val callback = arg as d1_2
                callback.a(target)
            }
        }
    }

    override fun b(info: l_2) {
        val target = this.target as m0.e_2
        val out = arg as b0.s1_2
        val outputFormat: o0.g_2
        // Picks YUV only when out.c.a() and info.d are both true. If either is false, DEFAULT is
        // chosen.
        outputFormat = if (out.c.a() && info.d) {
            o0.g_2.YUV
        } else {
            o0.g_2.DEFAULT
        }
        val lensIdentifier = target.a
        j_2.d(lensIdentifier.a, true)
        j_2.c(lensIdentifier.c)
        // l is updated and k(m) is called only on a change, so a repeated identical format leaves
        // the target untouched.
        if (lensIdentifier.l != outputFormat) {
            lensIdentifier.l = outputFormat
            lensIdentifier.k(lensIdentifier.m)
        }
    }

    /**
     * Sends an acknowledge request for the product's stored token. It stops early with a posted
     * message task when the store is not ready or no token is known.
     */
    override fun onPreferenceClick(host: j0_2, preference: Preference) {
        val o = target as GooglePlayInAppStore
        val p = this.arg as Product.Purchase
        if (!o.isReady()) {
            val app = App.getInstance()
            // Posting through a Handler on the main Looper runs MessageTask on the main thread
            // whatever thread this callback runs on.
            Handler(Looper.getMainLooper()).post(MessageTask(app, "The purchase client is not ready", 0))
            return
        }
        // skuDetailsMap is keyed by the product purchase. A missing entry yields null, and the
        // request is not sent.
        val purchase = o.skuDetailsMap[p] as String?
        if (purchase == null) {
            val app = App.getInstance()
            Handler(Looper.getMainLooper()).post(NoticeTask(app, "No purchase token for the product", 0))
            return
        }
        // The token goes into field a of the params object, which is passed to the billing
        // client's f together with an h0_2 built with code 14.
        val acknowledgeParams = y4.j_2()
        acknowledgeParams.a = purchase
        o.getBillingClient().f(h0_2(14), acknowledgeParams)
    }

    /**
     * Only response code 0 counts as success; every product of the purchase is then added to
     * acknowledgedPurchases. Any other code, say 7, logs "status code: 7" plus an exception and
     * records nothing.
     */
    override fun d(result: y4.i) {
        val o = target as GooglePlayInAppStore
        val purchase = arg as Purchase
        val responseCode = result.a
        if (responseCode != 0) {
            GooglePlayInAppStore.log("Failed to acknowledge purchase, status code: " + responseCode)
            val exception = RuntimeException("Failed to acknowledge purchase")
            ServiceLocator.getInstance().getLogger().e(exception)
            return
        }
        o.acknowledgedPurchases.addAll(purchase.products)
    }

    /**
     * Runs on the value of an earlier future, and each kind returns the next future in the chain.
     */
    override fun apply(`object`: Any?): ListenableFuture<Any?> {
        return when (kind) {
            14 -> {
                val o = this.target as i
                val arg = this.arg as List<*>
                val processor = o.c
                // Both options are read from the first element of arg, and later elements are not
                // consulted.
                val firstOptions = (arg[0] as p0_2).b
                // If p0_2.j is absent, g throws, the catch keeps 100, and c receives 100 as its
                // first argument.
                var rotationOption: Any? = 100
                try {
                    rotationOption = firstOptions.g(p0_2.j)
                } catch (e: IllegalArgumentException) {
                    // the option is not set, the default stays
                }
                // A stored value that is not an Int fails the cast. A stored null makes
                // requireNonNull throw.
                val rotationDegrees: Int = Objects.requireNonNull(rotationOption as Int?)
                val secondOptions = (arg[0] as p0_2).b
                var qualityOption: Any? = 0
                try {
                    qualityOption = secondOptions.g(p0_2.i)
                } catch (e: IllegalArgumentException) {
                    // the option is not set, the default stays
                }
                val jpegQuality: Int = Objects.requireNonNull(qualityOption as Int?)
                val pipeline = (processor.b as q0.d_2).s
                // With no pipeline, the branch yields an m_2 wrapping the exception with code 1,
                // and that becomes the returned future.
                if (pipeline != null) {
                    pipeline.a.c(rotationDegrees, jpegQuality)
                } else {
                    m_2<Any?>(Exception("Failed to take picture: pipeline is not ready."), 1)
                }
            }
            18 -> {
                val o = this.target as u.g1_2
                val arg = this.arg as f1_2
                // The order is o.a(), then arg.a(), then o.m(), and the branch's value is whatever
                // m returns.
                o.a()
                arg.a()
                o.m()
            }
            20 -> {
                val target = this.target as o0_2
                val arg = this.arg as androidx.concurrent.futures.m_2<*>
                // Three seconds becomes 3000 ms, which is passed with arg and the target's c
                // executor into h0.f_2, and the result goes to g0.e_2.y.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
                val timeoutExecutor = target.c
                g0.e_2.y(h0.f_2(arg, timeoutExecutor, timeoutMillis, 0))
            }
            else -> {
                val target = this.target as x1_2
                val arg = this.arg as ArrayList<*>
                val surfaces = `object` as List<*>
                g0.e_2.m("SyncCaptureSessionBase", "[" + target + "] getSurface done with results: " + surfaces)
                // An empty list fails at once. If the list holds a null, the failure names the
                // DeferrableSurface at the same index in arg, so surfaces and arg must line up in
                // order. For [s0, null, s2], indexOf gives 1 and arg[1] is reported, and only the
                // first null is reported.
                if (surfaces.isEmpty()) {
                    m_2<Any?>(IllegalArgumentException("Unable to open capture session without surfaces"), 1)
                } else if (surfaces.contains(null)) {
                    val thisDeferrableSurface = arg[surfaces.indexOf(null)] as DeferrableSurface
                    m_2<Any?>(DeferrableSurface.SurfaceClosedException("Surface closed", thisDeferrableSurface), 1)
                } else {
                    h0.k_2.c(surfaces)
                }
            }
        } as ListenableFuture<Any?>
    }

    /**
     * Body of a SynchronizationGuard critical section. Kind 12 calls Uploader.e with arg as an
     * Iterable, and every other kind calls Uploader.h with arg as a HashMap.
     */
    override fun execute(): Any? {
        when (kind) {
            12 -> return Uploader.e(target as Uploader, arg as Iterable<*>?)
            else -> return Uploader.h(target as Uploader, arg as HashMap<*, *>?)
        }
    }

    /**
     * Receives a completer and returns a descriptive string at once. In each case the completer is
     * handed to work that is queued, registered or stored, and that work is what finishes it
     * later.
     */
    override fun g(completer: androidx.concurrent.futures.j_2<Any?>): Any? {
        when (kind) {
            1 -> {
                val target = this.target as x_2
                val arg = this.arg as Context

                val executor: Executor = target.d
                // Captured on the calling thread before the task is queued, then passed into w_2
                // with the completer.
                val startRealTime: Long = SystemClock.elapsedRealtime()

                executor.execute(w_2(target, arg, executor, 1, completer, startRealTime))

                return "CameraX initInternal"
            }
            3 -> {
                val target = this.target as b0.s1_2
                val arg = this.arg as AtomicReference<Any?>
                // Publishes the completer through the shared reference for whoever holds it. The
                // returned tag carries the target's hash code, for example
                // "SurfaceRequest-surface-recreation(12345)".
                arg.set(completer)
                return "SurfaceRequest-surface-recreation(" + target.hashCode() + ")"
            }
            15 -> {
                val target = this.target as r0.g_2
                val arg = this.arg as x_2

                // The future chain is built while holding target.a's monitor, so concurrent calls
                // on one target build their chains one at a time.
                synchronized(target.a) {
                    val initFuture = h0.d_2.a(target.c)
                    val cameraXFunction = o_2(arg, 14)
                    val deinitFuture = h0.k_2.f(initFuture, v0_2(cameraXFunction, 27), f0.o_2.w())
                    val initListener = androidx.datastore.preferences.protobuf.k_2(completer, arg, false, 13)
                    val mainExecutor = f0.o_2.w()
                    // The h0.j_2 listener runs on the f0.o_2.w() executor once deinitFuture
                    // finishes.
                    deinitFuture.addListener(h0.j_2(0, deinitFuture, initListener), mainExecutor)
                }
                return "ProcessCameraProvider-initializeCameraX"
            }
            16 -> {
                val target = this.target as s_2
                val id = this.arg as ArrayList<Any?>

                // The callback is appended to id before it is registered, so the list from the
                // secondary constructor collects every callback this case creates.
                val captureCallback = s0.c_2(completer, target)
                id.add(captureCallback)
                (target as d0_2).e(f0.o_2.w(), captureCallback)
                return "waitForCaptureResult"
            }
            17 -> {
                val target = this.target as s0.u_2
                val arg = this.arg as Surface

                g0.e_2.m("TextureViewImpl", "Surface set on Preview.")
                val valid = target.h
                // target.h receives the surface, the w() executor and a t_2 built around the
                // completer with code 2.
                valid.a(arg, f0.o_2.w(), t_2(completer, 2))
                return "provideSurface[request=" + target.h + " surface=" + arg + "]"
            }
            19 -> {
                val target = this.target as o0_2
                val arg = this.arg as AtomicReference<*>
                // The work is queued on f0.o_2.P(), so this returns its tag without waiting.
                f0.o_2.P().execute(androidx.fragment.app.d_2(target, arg, completer, 24))
                return "OnScreenFlashStart"
            }
            else -> {
                val target = this.target as e2_2
                val arg = this.arg as i0.a_2

                // Reached by every unlisted kind. The work is queued on the target's b executor
                // with code 25.
                target.b.execute(androidx.fragment.app.d_2(target, completer, arg, 25))
                return "setLinearZoom"
            }
        }
    }

    /**
     * Continuation on a finished Task. Kinds 4 and 5 pass it to ConfigFetchHandler helpers with a
     * string map or a Date, and every other kind passes it to ConfigRealtimeHttpClient.a with a
     * second Task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            4 -> ConfigFetchHandler.d(target as ConfigFetchHandler, arg as HashMap<String, String>?, task)
            5 -> ConfigFetchHandler.c(target as ConfigFetchHandler, arg as Date?, task)
            else -> ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, arg as Task<String>?, task)
        }
    }

    /**
     * The constructor parameters share the field names, so the explicit this is what makes these
     * field assignments.
     */
    init {
        this.target = target
        this.arg = arg
        this.kind = kind
    }
}
