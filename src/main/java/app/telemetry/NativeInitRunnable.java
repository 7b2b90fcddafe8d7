package app.telemetry;

import java.util.concurrent.CountDownLatch;

public final class NativeInitRunnable implements Runnable {
    public final NativeCollector collector;
    public final CountDownLatch latch;

    public NativeInitRunnable(NativeCollector collector, CountDownLatch latch) {
        this.collector = collector;
        this.latch = latch;
    }

    // Stores the value captured on the main thread and releases the waiting thread
    @Override
    public final void run() {
        NativeCollector.Origin origin = NativeCollector.Origin.MainThread;
        this.collector.values.put(origin, NativeCollector.capture());
        this.latch.countDown();
    }
}
