/*
 * Factory that, on each get, takes a context, an uploader and a scheduler configuration from its
 * providers and constructs a new ScheduledEventStore from them. The configuration comes from a
 * SchedulerConfigModule, so each store receives a freshly built per-priority config.
 */
package app.scheduling;

import android.content.Context;

import app.clock.Clock2;
import app.clock.ElapsedRealtimeProvider;

import app.factory.Factory;

import app.store.ScheduledEventStore;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import app.upload.Uploader;

import app.provider.Provider2;

public final class SchedulerFactory implements Factory {
    public final Provider2<Context> contextProvider;
    public final Provider2<Uploader> uploaderProvider;
    public final Provider2<SchedulerConfig> configProvider;
    public final Provider2<Clock2> clockProvider;

    public SchedulerFactory(Provider2<Context> provider2, Provider2<Uploader> provider22, SchedulerConfigModule schedulerConfigModule) {
        // The clock provider is fixed to the shared elapsed-realtime holder instead of being a
        // constructor argument.
        ElapsedRealtimeProvider holder = ElapsedRealtimeProvider.ElapsedRealtimeHolder.instance;
        this.contextProvider = provider2;
        this.uploaderProvider = provider22;
        this.configProvider = schedulerConfigModule;
        this.clockProvider = holder;
    }

    @Override
    public final Object get() {
        Context ctx = contextProvider.get();
        Uploader uploader = uploaderProvider.get();
        SchedulerConfig config = configProvider.get();
        Clock2 clock = clockProvider.get();
        return new ScheduledEventStore(ctx, uploader, config);
    }
}
