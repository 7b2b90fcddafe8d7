/*
 * Adds a Koin scope from fragmentScope to BaseFragment, keeping its optional constructor layout id
 * and detachable-adapter helpers.
 */
package inv.coreui.fragment

import androidx.annotation.LayoutRes
import app.dependency.DependencyProvider
import inv.di.android.fragmentScope
import org.koin.android.scope.AndroidScopeComponent

abstract class BaseScopeFragment @JvmOverloads constructor(
    @LayoutRes contentLayoutId: Int = 0
) : BaseFragment(contentLayoutId), AndroidScopeComponent,
    DependencyProvider {

    override val scope by fragmentScope()
}
