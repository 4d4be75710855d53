/*
 * Wraps a target and a numeric kind into a Runnable, letting one class serve as many posted or
 * scheduled tasks. run() casts target to the type the kind expects and performs one small action,
 * mostly a call on the target or on a static helper. Any kind outside 0 to 28 falls to the last
 * branch. Both fields are fixed at construction, so a kind paired with the wrong target type fails
 * with a ClassCastException only when the task runs.
 */
package app.callbacks

import android.net.Network
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.concurrent.futures.m_2
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.client.RetryingClient
import app.ixvonia.Corner
import app.crop.CropFragment
import b0.c1_2
import b0.w0_2
import c.p_2
import c2.x0_2
import com.appsflyer.AFLogger
import com.appsflyer.internal.connector.purcahse.AFPurchaseConnectorA1v
import com.zenrolio.aicalc.feature.ixvonia.ui.widget.CropView
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Ca
import com.inmobi.media.I6
import com.inmobi.media.Ic
import com.inmobi.media.J2
import com.inmobi.media.K1
import com.inmobi.media.K9
import com.inmobi.media.N
import com.inmobi.media.O0
import com.inmobi.media.S2
import com.inmobi.media.a2_2
import com.inmobi.media.cd_2
import com.inmobi.media.dd_2
import d0.u_2
import f0.o_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import u.f_2
import u.q1
import u.s_2
import u.t_2

/**
 * Parameter order is target first, then kind.
 */
class TaskRunner(target: Any?, kind: Int) : Runnable {

    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    override fun run() {
        when(kind) {
            0 -> {
                // Completes the stored completer with null at most once. Clearing the field means
                // a second run finds null and does nothing.
                val target = this.target as CompletionHolder
                target.completer?.let {
                    it.a(null)
                    target.completer = null
                }
            }
            1 -> {
                val target = this.target as Ref.ObjectRef<*>
                // The element is read when the task runs, not when it is built, so whatever
                // function the ref holds at that moment is invoked, and null is skipped.
                val runnable = target.element as Function0<*>?
                runnable?.invoke()
            }
            2 -> {
                val target = this.target as androidx.fragment.app.f_2.e_2
                // The verbose line is written only when FragmentManager.K(2) returns true. Each
                // entry of c is then told through a.c, with the e_2 itself passed in.
                if (FragmentManager.K(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                for (item in target.c as List<androidx.fragment.app.f_2.f_3>) {
                    item.a.c(target)
                }
            }
            3 -> {
                val target = this.target as FragmentManager
                // An empty o lets the task finish with no effect.
                val iterator = target.o.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    // Any registered element ends in a ClassCastException.
                    throw ClassCastException()
                }
            }
            4 -> {
                val target = this.target as c1_2
                target.n()
            }
            5 -> {
                val target = this.target as ViewPager2
                target.b()
            }
            6 -> {
                val target = this.target as c.j_2.c_2
                // Same run-once pattern as kind 0: the runnable is invoked and the field is
                // cleared.
                target.b?.let {
                    it.run()
                    target.b = null
                }
            }
            7 -> {
                val target = this.target as p_2
                p_2.a(target)
            }
            8 -> {
                val target = this.target as Function1<*, *>
                AFLogger.c(target)
            }
            9 -> {
                val target = this.target as AFPurchaseConnectorA1v
                AFPurchaseConnectorA1v.a(target)
            }
            10 -> {
                val target = this.target as w0_2
                val camera = (target.b as q1).a as u_2?
                if (camera != null) {
                    val state = camera.f
                    o_2.j()
                    if (!state.g && !state.h) {
                        state.h = true
                    }
                }
            }
            11 -> {
                val target = this.target as s_2
                // The state is checked when the task runs, so if c.H has left 4 since posting,
                // nothing happens. Kind 12 does the same with 9.
                if (target.c.H == 4) {
                    target.c.J(false)
                }
            }
            12 -> {
                val target = this.target as t_2
                if (target.a.H == 9) {
                    target.a.B()
                }
            }
            13 -> {
                val target = this.target as m_2<*>
                // Passing true allows the running work to be interrupted.
                target.cancel(true)
            }
            14 -> {
                val target = this.target as CropView
                // Builds one rect per Corner entry in declaration order. Each rect is shifted by
                // the overlay offset, so an offset of (10, 20) moves a left edge of 0 to 10, and
                // the list is applied to root through x0_2.c only on API 29 or later.
                val rVar = target.cornersListener
                if (rVar != null) {
                    val list = Corner.entries.map { target.cornerRect(it) }
                    val binding = (rVar as f_2).b as CropFragment
                    val cropOverlay = binding.binding.cropOverlay
                    val point = CropFragment.overlayOffset(cropOverlay)
                    val rectList = list.map { it.offset(point.x, point.y); it }
                    val root = binding.binding.root
                    if (Build.VERSION.SDK_INT >= 29) {
                        x0_2.c(root, rectList)
                    }
                }
            }
            15 -> {
                val target = this.target as InMobiAudio
                InMobiAudio.a(target)
            }
            16 -> {
                val target = this.target as RetryingClient
                target.reset()
                // The count rises before the comparison, so runs with counts 1, 2 and 3 restart,
                // and the fourth and later runs only reset.
                if (++target.retryCount <= 3) {
                    target.start(false)
                }
            }
            17 -> {
                val target = this.target as TextInputLayout
                TextInputLayout.a(target)
            }
            18 -> {
                // This kind and those through 28 pass the target straight to a static helper and
                // add no logic of their own here.
                val target = this.target as Ca
                Ca.a(target)
            }
            19 -> {
                val target = this.target as I6
                I6.a(target)
            }
            20 -> {
                val target = this.target as Ic
                Ic.a(target)
            }
            21 -> {
                val target = this.target as J2
                J2.a(target)
            }
            22 -> {
                val target = this.target as K1
                K1.a(target)
            }
            23 -> {
                val target = this.target as JSONObject
                K9.b(target)
            }
            24 -> {
                val target = this.target as N
                N.a(target)
            }
            25 -> {
                val target = this.target as O0
                O0.a(target)
            }
            26 -> {
                val target = this.target as Network
                S2.b(target)
            }
            27 -> {
                val target = this.target as WebView
                a2_2.a(target)
            }
            28 -> {
                val target = this.target as com.inmobi.media.b_2
                com.inmobi.media.b_2.b(target)
            }
            else -> {
                // Reached by every kind not listed above. The target must be a dd_2, and it is
                // handed to cd_2.a.
                val target = this.target as dd_2
                cd_2.a(target)
            }
        }
    }

    /**
     * Both fields are assigned once here and never reassigned.
     */
    init {
        this.target = target
        this.kind = kind
    }
}
