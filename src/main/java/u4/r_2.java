/*
 * Stores the WorkDatabase and w4.a_2 executor given at construction; c holds what k4.q_2.e returns
 * for WorkProgressUpdater.
 */
package u4;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

import k4.x_2;

public class r_2 implements x_2 {
	public static final String c = k4.q_2.e("WorkProgressUpdater");

	public final WorkDatabase a;

	public final w4.a_2 b;

	public r_2(@NonNull WorkDatabase workDatabase,
			@NonNull w4.a_2 taskExecutor) {
		this.a = workDatabase;
		this.b = taskExecutor;
	}
}
