package efs.workflow;

import app.rx.Scheduler;
import schedulerholder.SchedulerHolder;
import schedulerholder.SchedulerWrapper;
import schedulers.SchedulerDefaults;
import scheduling.SchedulerSource;

public final class SchedulersProvider implements SchedulerSource {

	@Override
	public final Scheduler getIoScheduler() {
		return SchedulerDefaults.ioScheduler;
	}

	@Override
	public final Scheduler getComputationScheduler() {
		return SchedulerDefaults.computationScheduler;
	}

	@Override
	public final SchedulerWrapper getMainScheduler() {
		SchedulerWrapper mainScheduler = SchedulerHolder.scheduler;
		// The holder may be unset; fail fast with a named NullPointerException rather than
		// returning null.
		if (mainScheduler == null) {
			throw new NullPointerException("scheduler == null");
		}
		return mainScheduler;
	}
}
