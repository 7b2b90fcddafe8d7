package efs.workflow;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import scheduling.SchedulerSource;

public final class SchedulersProvider implements SchedulerSource {

	@Override
	public final Scheduler getIoScheduler() {
		return Schedulers.io();
	}

	@Override
	public final Scheduler getComputationScheduler() {
		return Schedulers.computation();
	}

	@Override
	public final Scheduler getMainScheduler() {
		Scheduler mainScheduler = MAIN_THREAD;
		// The holder may be unset; fail fast with a named NullPointerException rather than
		// returning null.
		if (mainScheduler == null) {
			throw new NullPointerException("scheduler == null");
		}
		return mainScheduler;
	}

	/** RxJava's scheduler over the main looper, one for the app (RxAndroid is not in the build). */
	private static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);
}
