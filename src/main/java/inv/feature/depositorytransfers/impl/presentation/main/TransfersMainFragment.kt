/*
 * A fragment showing the transfers_main layout, which declares AppFeature as its dependency
 * through DependencyProvider.
 */
package inv.feature.depositorytransfers.impl.presentation.main

import dependency.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import ru.melrano.investor.R
import app.di7.AppFeature

class TransfersMainFragment : BaseScopeFragment(R.layout.transfers_main), DependencyProvider {
    override val dependencies: List<AppFeature> = listOf(AppFeature)
}
