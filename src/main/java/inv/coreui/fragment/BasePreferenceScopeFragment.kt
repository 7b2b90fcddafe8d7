package inv.coreui.fragment

import androidx.preference.PreferenceFragmentCompat
import app.dependency.DependencyProvider
import inv.di.android.fragmentScope
import scopes.ScopeOwner

abstract class BasePreferenceScopeFragment : PreferenceFragmentCompat(), ScopeOwner,
    DependencyProvider {
    /**
     * Final here, unlike the other scope bases, so subclasses cannot replace it.
     */
    final override val scope by fragmentScope()
}
