package u4;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Class that tracks a timeout. */
public class v_2 {
	public static final String e = k4.q_2.e("WorkTimer");
	public final HashMap<String, u_2> b = new HashMap<>(); // keyed by id of work items
	public final HashMap<String, n4.e_2> c = new HashMap<>(); // keyed by id of work items
	public final Object d = new Object();
	public final ScheduledExecutorService a;

	public v_2() {
		s_2 threadFactory = new s_2();
		a = Executors.newSingleThreadScheduledExecutor(threadFactory);
	}

	/**
	 * Starts a timer with the given {@code workSpecId} and sets the listener.
	 */
	public final void a(String workSpecId,
						n4.e_2 listener) {
		// Both maps change only under d; b() takes the same monitor again, which Java allows.
		synchronized(d) {
			k4.q_2.c().a(e, "Starting timer for " + workSpecId);
			// Clearing first makes a repeated start for one id replace its entries.
			b(workSpecId);
			u_2 timeoutTask = new u_2(this, workSpecId);
			this.b.put(workSpecId, timeoutTask);
			c.put(workSpecId, listener);
			// 10 * 60 * 1000 = 600,000 ms, ten minutes.
			a.schedule(timeoutTask, 10 * 60 * 1000L, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Drops map entries only; an unknown id does nothing.
	 */
	public final void b(String workSpecId) {
		synchronized(d) {
			u_2 timeoutTask = this.b.remove(workSpecId);
			if (timeoutTask != null) {
				k4.q_2.c().a(e, "Stopping timer for " + workSpecId);
				this.c.remove(workSpecId);
			}
		}
	}
}
