/*
 * Gives preference screens a Koin scope from fragmentScope, and because scope is final, subclasses
 * cannot replace it.
 */
package inv.coreui.fragment

import androidx.preference.PreferenceFragmentCompat
import app.dependency.DependencyProvider
import inv.di.android.fragmentScope
import org.koin.android.scope.AndroidScopeComponent

abstract class BasePreferenceScopeFragment : PreferenceFragmentCompat(), AndroidScopeComponent,
    DependencyProvider {
    final override val scope by fragmentScope()
}
