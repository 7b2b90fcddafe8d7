package app.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.LifecycleOwner;

import inv.di.android.ScopeExtensionsKt;

import kotlin.Lazy;

import org.koin.core.scope.Scope;

import app.media.MediaBrowserHost;

import app.currency3.UiHelpers;

import app.dependency.DependencyProvider;

import org.koin.android.scope.AndroidScopeComponent;

/**
 * Lifecycle events are fed from service callbacks. Create comes from onCreate. Start comes from
 * getRoot or onStartCommand. Stop and destroy come from onDestroy.
 */
public abstract class ScopedLifecycleService extends MediaBrowserHost implements LifecycleOwner, AndroidScopeComponent, DependencyProvider {
    public final l0_2 lifecycleRegistry = new l0_2(this);
    public final Lazy scopeLazy$delegate = ScopeExtensionsKt.lifecycleOwnerScope(this, UiHelpers.getKoin(this));

    @Override // app.media.MediaBrowserHost
    public MediaBrowserHost.Root getRoot(String str, int i, Bundle bundle) {
        // A client connecting counts as a start, even if the service was never started by a
        // command.
        this.lifecycleRegistry.a(Lifecycle.Event.ON_START);
        return null;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry.a;
    }

    @Override
    public final Scope getScope() {
        return (Scope) this.scopeLazy$delegate.getValue();
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        this.lifecycleRegistry.a(Lifecycle.Event.ON_CREATE);
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        // Stop is sent before destroy so the lifecycle steps down in order.
        Lifecycle.Event event = Lifecycle.Event.ON_STOP;
        this.lifecycleRegistry.a(event);
        this.lifecycleRegistry.a(Lifecycle.Event.ON_DESTROY);
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int i, int i2) {
        // Sent on every start command, so repeated starts repeat the event.
        this.lifecycleRegistry.a(Lifecycle.Event.ON_START);
        return super.onStartCommand(intent, i, i2);
    }
}
