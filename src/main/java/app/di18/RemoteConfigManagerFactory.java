/*
 * Serves Firebase Performance's RemoteConfigManager from its static getInstance and reads none of
 * the module's fields. The module.getClass call only makes a factory built with a null module
 * throw NullPointerException before the lookup.
 */
package app.di18;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigManagerFactory implements wb1.a_2 {
    public final AppDependencies module;

    public RemoteConfigManagerFactory(AppDependencies appDependencies) {
        this.module = appDependencies;
    }

    @Override // wb1.a_2
    public Object get() {
        this.module.getClass();
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        ah0.a_2.j(remoteConfigManager, "Cannot return null from a non-@Nullable @Provides method");
        return remoteConfigManager;
    }
}
