package scopes

import inv.coreui.fragment.BaseScopeFragment
import org.koin.core.scope.Scope

/** The fragment's own Koin scope, where its feature's definitions resolve. */
fun koinScope(fragment: BaseScopeFragment): Scope = fragment.scope
