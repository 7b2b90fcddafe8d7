/*
 * AppCompatActivity base that gives subclasses a Koin Scope. The scope is held in a Kotlin Lazy,
 * built by lifecycleOwnerScope from the activity and its Koin instance, and resolved on the first
 * getScope call.
 */
package app.base;

import inv.di.android.ScopeExtensionsKt;

import kotlin.Lazy;

import org.koin.core.scope.Scope;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.dependency.DependencyProvider;

import org.koin.android.scope.AndroidScopeComponent;

public abstract class ScopedActivity extends androidx.appcompat.app.AppCompatActivity implements AndroidScopeComponent, DependencyProvider {
    public final Lazy scope$delegate = ScopeExtensionsKt.lifecycleOwnerScope(this, ComponentCallbackExtKt.getKoin(this));

    @Override
    public final Scope getScope() {
        return (Scope) this.scope$delegate.getValue();
    }
}
