/*
 * Adds a Koin scope, taken from fragmentScope, to the bottom-sheet base so subclasses can resolve
 * dependencies while keeping the same layout handling.
 */
package inv.coreui.fragment

import androidx.annotation.LayoutRes
import app.dependency.DependencyProvider
import inv.di.android.fragmentScope
import org.koin.android.scope.AndroidScopeComponent

abstract class BaseBottomSheetDialogScopeFragment constructor(
    @LayoutRes private val layoutRes: Int = 0
) : BaseBottomSheetDialogFragment(layoutRes), AndroidScopeComponent, DependencyProvider {

    override val scope by fragmentScope()
}
