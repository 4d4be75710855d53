/*
 * Runnable that, unless a.a is a v4.a_2, looks up id b through e.c.f, passes b and c to e.b.f, and
 * starts the service intent that s4.b_2.a builds from d. It then calls a.h(null).
 */
package u4;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import k4.a0_2;

public final class o_2 implements Runnable {
	public final p_2 e;
	public final v4.j_2 a;

	public final UUID b;
	public final k4.h_2 c;
	public final Context d;

	public o_2(p_2 foregroundUpdater, v4.j_2 workerWrapper, UUID workSpecId, k4.h_2 foregroundInfo, Context context) {
		this.e = foregroundUpdater;
		this.a = workerWrapper;
		this.b = workSpecId;
		this.c = foregroundInfo;
		this.d = context;
	}

	@Override
	public final void run() {
		try {
			if (!(a.a instanceof v4.a_2)) {
				String workSpecIdAsString = b.toString();
				a0_2 workSpec = e.c.f(workSpecIdAsString);
				// A null record, or one whose a() is true, stops the work here. This exception is
				// caught below and passed to a.i like any other Throwable.
				if (workSpec == null || workSpec.a()) {
					throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
				}
				e.b.f(workSpecIdAsString, c);
				Intent intent = s4.b_2.a(d, workSpecIdAsString, c);
				d.startService(intent);
			}
			a.h(null);
		}
		catch (Throwable throwable) {
			a.i(throwable);
		}
	}
}
