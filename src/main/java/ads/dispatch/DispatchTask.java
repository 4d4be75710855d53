/*
 * Packs a numeric kind and two untyped slots into one Runnable, so many different deferred calls
 * can be posted through a single class. run() switches on kind, casts target and argument to the
 * types that case expects, and then either makes one static call or runs a short inline body. If
 * kind does not match the objects given to the constructor, the error appears only as a
 * ClassCastException when the task runs. Every kind other than 0–28, negatives included, falls
 * through to the default star-colouring branch.
 */
package ads.dispatch;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen;
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.E0;
import com.inmobi.media.N4;
import com.inmobi.media.Rc;
import com.inmobi.media.U9;
import com.inmobi.media.V1;
import com.inmobi.media.V9;
import com.inmobi.media.Xb;
import com.inmobi.media.f1_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.k2_2;
import com.inmobi.media.l7_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.nc_2;
import com.inmobi.media.rc_2;
import com.inmobi.media.s0_2;
import com.inmobi.media.v3_2;
import com.inmobi.media.w0_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.ya_2;
import com.inmobi.media.z7_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import m0.a_2;
import m0.e_2;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0–28 have explicit cases, and any other value reaches
     * the default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Cast to a different type in each case. Case 6 passes it on as a plain Object.
     */
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                V9.a((Function1) target, (U9) argument);
                return;
            case 1:
                f1_2.b((com.inmobi.media.k_2) target, (String) argument);
                return;
            case 2:
                h2_2.a((V1) target, (N4) argument);
                return;
            case 3:
                k2_2.a((k2_2) target, (ViewGroup) argument);
                return;
            case 4:
                l7_2.a((l7_2) target, (Rc) argument);
                return;
            case 5:
                m6_2.a((m6_2) target, (Context) argument);
                return;
            case 6:
                nc_2.a((nc_2) target, argument);
                return;
            case 7:
                com.inmobi.media.q1.a((com.inmobi.media.q1) target, (RelativeLayout) argument);
                return;
            // Cases 8–12 all call rc_2.a. The overload is fixed by the static type of the cast
            // argument, so the kind number alone decides which one runs.
            case 8:
                rc_2.a((rc_2) target, (AdMetaInfo) argument);
                return;
            case 9:
                rc_2.a((rc_2) target, (com.inmobi.media.p1_2) argument);
                return;
            case 10:
                rc_2.a((rc_2) target, (byte[]) argument);
                return;
            case 11:
                rc_2.a((rc_2) target, (String) argument);
                return;
            case 12:
                rc_2.a((rc_2) target, (Xb) argument);
                return;
            // Cases 13–15 share v3_2 and a Context argument but cast target to a different type
            // each time.
            case 13:
                v3_2.b((WindowInsets) target, (Context) argument);
                return;
            case 14:
                v3_2.a((Map) target, (Context) argument);
                return;
            case 15:
                v3_2.a((Integer) target, (Context) argument);
                return;
            case 16:
                w0_2.a((z7_2) target, (E0) argument);
                return;
            case 17:
                w5_2.a((w5_2) target, (s0_2) argument);
                return;
            case 18:
                ya_2.a((ya_2) target, (String) argument);
                return;
            case 19:
                {
                    // Stamps each view with a System.nanoTime() value under tag key owner.p, then
                    // clears the tag under key owner.q. A key of -1 skips the matching step.
                    i1.h0_2 owner = (i1.h0_2) target;
                    View[] views = (View[]) argument;
                    int startTag = owner.p;
                    int i = 0;
                    if (startTag != -1) {
                        for (View view : views) {
                            // Each view takes its own nanoTime reading, so stamps within one batch
                            // can differ slightly.
                            view.setTag(owner.p, Long.valueOf(System.nanoTime()));
                        }
                    }
                    if (owner.q != -1) {
                        int length = views.length;
                        for (; i < length; i++) {
                            views[i].setTag(owner.q, null);
                        }
                    }
                    return;
                }
            case 20:
                InMobiSdk.c((SdkInitializationListener) target, (String) argument);
                return;
            case 21:
                {
                    Runnable runnable = (Runnable) target;
                    k3.s0_2 completion = (k3.s0_2) argument;
                    // completion.a() sits in finally, so it runs even when the wrapped runnable
                    // throws; the exception still propagates afterwards.
                    try {
                        runnable.run();
                    } finally {
                        completion.a();
                    }
                    return;
                }
            case 22:
                {
                    e_2 processor = (e_2) target;
                    a_2 listener = (a_2) argument;
                    processor.k.add(listener);
                    return;
                }
            case 23:
                {
                    e_2 processor = (e_2) target;
                    m0.r_2 output = (m0.r_2) argument;
                    // Gets a Surface from the output using the processor's executor c and a
                    // callback built with 1 (case 28 builds it with 2). The surface goes to the
                    // renderer through g and is recorded in h, keyed by the output.
                    Surface surface = output.b(processor.c, new i0.c_2(1, processor, output));
                    processor.a.g(surface);
                    processor.h.put(output, surface);
                    return;
                }
            case 24:
                {
                    e_2 processor = (e_2) target;
                    b0.s1_2 request = (b0.s1_2) argument;
                    // Counts one more request in processor.i before its surface is set up.
                    processor.i++;
                    m0.h_2 renderer = processor.a;
                    o0.j_2.d(renderer.a, true);
                    o0.j_2.c(renderer.c);
                    int textureName = renderer.m;
                    // Backs a new SurfaceTexture with the renderer's texture name m, so frames
                    // written to the Surface stream into that texture.
                    SurfaceTexture texture = new SurfaceTexture(textureName);
                    Size resolution = request.b;
                    // The buffer takes the request's resolution; for example, a 1920x1080 request
                    // gives 1920x1080 frame buffers.
                    texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                    Surface surface = new Surface(texture);
                    g0.d_2 executor = processor.c;
                    request.b(executor, new a0.g_2(9, processor, request));
                    request.a(surface, executor, new m0.d_2(processor, request, texture, surface));
                    // The processor itself receives frame-available callbacks, delivered on
                    // handler d.
                    texture.setOnFrameAvailableListener(processor, processor.d);
                    return;
                }
            case 25:
                {
                    m0.r_2 output = (m0.r_2) target;
                    ((b2.a_2) ((AtomicReference) argument).get()).accept(new b0.j_2(output));
                    return;
                }
            case 26:
                {
                    lj.j_2 continuation = (lj.j_2) target;
                    mj.d_2 dispatcher = (mj.d_2) argument;
                    int ignored = mj.d_2.g;
                    continuation.r(dispatcher, Unit.INSTANCE);
                    return;
                }
            case 27:
                {
                    n0.f_2 processor = (n0.f_2) target;
                    b0.s1_2 request = (b0.s1_2) argument;
                    // Counts one more request in processor.e before its surface is set up.
                    processor.e++;
                    n0.c_2 renderer = processor.a;
                    boolean primary = request.e;
                    Size resolution = request.b;
                    o0.j_2.d(renderer.a, true);
                    o0.j_2.c(renderer.c);
                    // request.e chooses the renderer texture (n when true, o when false) and the
                    // processor field (i or j) that keeps the resulting SurfaceTexture.
                    int textureName = primary ? renderer.n : renderer.o;
                    SurfaceTexture texture = new SurfaceTexture(textureName);
                    texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                    Surface surface = new Surface(texture);
                    request.a(surface, processor.c, new n0.e_2(processor, texture, surface));
                    // Only the texture from the false branch gets a frame-available listener here;
                    // the primary one is just stored in i.
                    if (primary) {
                        processor.i = texture;
                    } else {
                        processor.j = texture;
                        texture.setOnFrameAvailableListener(processor, processor.d);
                    }
                    return;
                }
            case 28:
                {
                    n0.f_2 processor = (n0.f_2) target;
                    m0.r_2 output = (m0.r_2) argument;
                    Surface surface = output.b(processor.c, new i0.c_2(2, processor, output));
                    processor.a.g(surface);
                    processor.h.put(output, surface);
                    return;
                }
            default:
                {
                    // A rating below 4 uses lowRatingColor and 4 or more uses highRatingColor; for
                    // example, 3 gives the low colour and 4 the high. Each colour comes from
                    // getValue() and is narrowed to an int.
                    StarView view = (StarView) target;
                    EmpowerRatingScreen screen = (EmpowerRatingScreen) argument;
                    view.setColorFilter(screen.rating < 4 ? ((Number) screen.lowRatingColor.getValue()).intValue()
                            : ((Number) screen.highRatingColor.getValue()).intValue());
                    return;
                }
        }
    }
}
