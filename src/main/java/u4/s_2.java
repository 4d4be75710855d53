/*
 * Names each thread from the default factory WorkManager-WorkTimer-thread-N, counting N from 0, so
 * the third thread gets 2; v_2 uses this factory.
 */
package u4;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class s_2 implements ThreadFactory {
	public int a = 0;

	@Override
	public final Thread newThread(Runnable runnable) {
		ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
		Thread thread = defaultThreadFactory.newThread(runnable);
		thread.setName("WorkManager-WorkTimer-thread-" + a);
		a++;
		return thread;
	}
}
