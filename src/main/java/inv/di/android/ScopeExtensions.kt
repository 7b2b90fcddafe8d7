package inv.di.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import org.koin.core.Koin
import app.dependency.DependencyProvider
import app.currency3.UiHelpers
import org.koin.core.scope.Scope
import unnamed.ScopeHelpers

fun <F> F.fragmentScope(): Lazy<Scope> where F : Fragment, F : DependencyProvider =
    lifecycleOwnerScope(UiHelpers.getKoin(this))

fun <L> L.lifecycleOwnerScope(koin: Koin): Lazy<Scope> where L : LifecycleOwner, L : DependencyProvider =
    lazy(LazyThreadSafetyMode.NONE) {
        val scope = koin.createScope(
            ScopeHelpers.describeObject(this@lifecycleOwnerScope),
            ScopeHelpers.wrapKotlinClass(this@lifecycleOwnerScope),
            this@lifecycleOwnerScope
        )
        // Link the scope of every declared dependency to the new scope
        dependencies.forEach {
            // Each declared dependency's scope is linked to this owner's scope.
            ScopeHelpers.getOrCreateScope(koin, it).linkTo(scope)
        }
        lifecycle.a(ScopeLifecycleObserver(scope))
        scope
    }
