/*
 * MediaBrowserServiceCompat base that is also a LifecycleOwner. Service callbacks are forwarded to
 * a ServiceLifecycleDispatcher, whose lifecycle is what getLifecycle exposes. The Koin scope is
 * built lazily from this owner. onGetRoot returns null, which in MediaBrowserServiceCompat refuses
 * browser client connections unless a subclass overrides it.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ServiceLifecycleDispatcher;
import androidx.lifecycle.LifecycleOwner;

import inv.di.android.ScopeExtensionsKt;

import kotlin.Lazy;

import org.koin.core.scope.Scope;

import androidx.media.MediaBrowserServiceCompat;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.dependency.DependencyProvider;

import org.koin.android.scope.AndroidScopeComponent;

public abstract class ScopedLifecycleService extends MediaBrowserServiceCompat implements LifecycleOwner, AndroidScopeComponent, DependencyProvider {
    /**
     * Created in the field initializer, so the lifecycle exists before any callback runs and
     * before the scope delegate below receives this service as its owner.
     */
    public final ServiceLifecycleDispatcher lifecycleRegistry = new ServiceLifecycleDispatcher(this);
    public final Lazy scopeLazy$delegate = ScopeExtensionsKt.lifecycleOwnerScope(this, ComponentCallbackExtKt.getKoin(this));

    @Override // androidx.media.MediaBrowserServiceCompat
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String str, int i, Bundle bundle) {
        // A browser client asking for the root also dispatches the start event, so the lifecycle
        // is started for connecting clients as well as for start commands.
        this.lifecycleRegistry.onServicePreSuperOnStart();
        return null;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry.getLifecycle();
    }

    @Override
    public final Scope getScope() {
        return (Scope) this.scopeLazy$delegate.getValue();
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        this.lifecycleRegistry.onServicePreSuperOnCreate();
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        this.lifecycleRegistry.onServicePreSuperOnDestroy();
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int i, int i2) {
        // The start event is dispatched before the superclass handles the command.
        this.lifecycleRegistry.onServicePreSuperOnStart();
        return super.onStartCommand(intent, i, i2);
    }
}
