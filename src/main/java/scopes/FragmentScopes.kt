package scopes

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The Koin scope that a fragment's view models and components resolve in. */
object FragmentScopes {
    /** The fragment's own scope when it has one (AndroidScopeComponent), else Koin's root scope. */
    @OptIn(KoinInternalApi::class)
    fun scopeOf(fragment: Fragment): Scope = fragment.getKoinScope()
}
