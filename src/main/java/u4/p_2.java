/*
 * Holds the objects o_2 reads: b is the foregroundProcessor argument, c is what workDatabase.y()
 * returns, and a is the taskExecutor.
 */
package u4;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

public class p_2 implements k4.i {

	static {
		k4.q_2.e("WMFgUpdater");
	}

	public final s4.a_2 b;
	public final t4.o_2 c;
	public final w4.a_2 a;

	public p_2(@NonNull WorkDatabase workDatabase,
			   @NonNull s4.a_2 foregroundProcessor,
			   @NonNull w4.a_2 taskExecutor) {
		this.b = foregroundProcessor;
		this.a = taskExecutor;
		this.c = workDatabase.y();
	}
}
