/*
 * Thread factory whose behaviour depends on the kind given at construction. Kind 0 creates a named
 * daemon thread for disk-cache work. Kind 1, and any other value, delegate to static worker-thread
 * factories of other classes.
 */
package app.cache.disk;

import java.util.concurrent.ThreadFactory;
import ru.pellalor.platform.clickstream.interactor.SberbankAnalyticsMediatorImpl;
import ru.pellalor.platform.clickstream.network.NetworkWithSleepGateway;

public final class SwitchThreadFactory implements ThreadFactory {
    public final int kind;

    public SwitchThreadFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(final Runnable r) {
        switch (this.kind) {
            case 0: {
                Thread thread = new Thread(r, "OkHttp DiskLruCache");
                // A daemon thread, so an idle cache thread never keeps the JVM from exiting.
                thread.setDaemon(true);
                return thread;
            }
            case 1: {
                return SberbankAnalyticsMediatorImpl.newCrashWorkerThread(r);
            }
            default: {
                return NetworkWithSleepGateway.createWorkerThread(r);
            }
        }
    }
}
