package app.telemetry;

import app.callback2.TaskCallable;

public final class ParameterRunnable extends TaskScheduler.Task {

    public final AnalystAdapter adapter;

    public ParameterRunnable(final AnalystAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public final void run() {

        try {

            adapter.writeCache(java.lang.String.valueOf((Integer) adapter.awaitResult(new TaskCallable(this))));

        } catch (Throwable throwable) {
            // failures are ignored
        }
    }
}
