/*
 * Creates a Koin scope for a fragment or other lifecycle owner on first access, links each
 * declared dependency's scope to it, and attaches an observer that closes it on destroy;
 * fragmentScope only supplies the fragment's Koin instance to lifecycleOwnerScope.
 */
package inv.di.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import org.koin.core.Koin
import app.dependency.DependencyProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope
import unnamed.CommonUtils2

fun <F> F.fragmentScope(): Lazy<Scope> where F : Fragment, F : DependencyProvider =
    lifecycleOwnerScope(getKoin())

/**
 * The Lazy is unsynchronized, so it should only be read from a single thread.
 */
fun <L> L.lifecycleOwnerScope(koin: Koin): Lazy<Scope> where L : LifecycleOwner, L : DependencyProvider =
    lazy(LazyThreadSafetyMode.NONE) {
        val scope = koin.createScope(
            this@lifecycleOwnerScope.getScopeId(),
            this@lifecycleOwnerScope.getScopeName(),
            this@lifecycleOwnerScope
        )
        // Link the scope of every declared dependency to the new scope
        dependencies.forEach {
            CommonUtils2.getOrCreateScope(koin, it).bindScope(scope)
        }
        // Ties the scope's lifetime to the owner, closing it once onDestroy is reported.
        lifecycle.addObserver(ScopeLifecycleObserver(scope))
        scope
    }
