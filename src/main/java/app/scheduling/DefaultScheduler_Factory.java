/*
 * Factory that builds a new DefaultScheduler on every get, resolving each of its five dependencies
 * from its own provider. The store slot is filled by a SchedulerFactory, so each scheduler is
 * given a freshly constructed ScheduledEventStore.
 */
package app.scheduling;

import app.backends.BackendRegistry;

import app.factory.Factory;

import app.store.EventStore;

import app.upload.Uploader;

import app.guard.SynchronizationGuard;

import java.util.concurrent.Executor;

import app.provider.Provider2;

public final class DefaultScheduler_Factory implements Factory {
    public final Provider2<Executor> executorProvider;
    public final Provider2<BackendRegistry> registryProvider;
    public final Provider2<EventStore> storeProvider;
    public final Provider2<Uploader> uploaderProvider;
    public final Provider2<SynchronizationGuard> guardProvider;

    public DefaultScheduler_Factory(Provider2<Executor> provider2, Provider2<BackendRegistry> provider22, SchedulerFactory schedulerFactory, Provider2<Uploader> provider23, Provider2<SynchronizationGuard> provider24) {
        this.executorProvider = provider2;
        this.registryProvider = provider22;
        this.storeProvider = schedulerFactory;
        this.uploaderProvider = provider23;
        this.guardProvider = provider24;
    }

    @Override
    public final Object get() {
        // Providers are resolved in constructor order on every call and nothing is cached, so two
        // calls yield two distinct DefaultScheduler objects.
        Executor executor = executorProvider.get();
        BackendRegistry registry = registryProvider.get();
        EventStore eventStore = storeProvider.get();
        Uploader uploader = uploaderProvider.get();
        SynchronizationGuard guard = guardProvider.get();
        return new DefaultScheduler(executor, registry, eventStore, uploader, guard);
    }
}
