/*
 * Adds a single tax-withdraw cell to the given list once the fragment's view is created. Tapping
 * the cell records a click, navigates forward to the profile proxy screen with "tax_help", and
 * then records an article show, all through a lazily resolved scoped view model.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.briritia.impl.presentation.delegates.taxwithdraw

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.impl.presentation.cell.TaxWithdrawCell
import inv.feature.profile.api.presentation.navigation.ProfileProxyNavigationScreen
import org.koin.androidx.viewmodel.resolveViewModel
import unnamed.CommonUtils2
import app.viewmodel.kh0.ScopedViewModelHolder

class TaxWithdrawFragmentDelegate(
    fragment: BaseScopeFragment,
    private val adapter: HeaderedItemList
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    // Resolved from the fragment's view model store within this delegate's scope.
    private val viewModel: ScopedViewModelHolder by lazy(LazyThreadSafetyMode.NONE) {
        // The view model is read only inside the cell's click callback, so it is not resolved
        // until the first tap.
        resolveViewModel(
            ScopedViewModelHolder::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    override fun onViewCreated(view: View) {
        val cell = TaxWithdrawCell {
            viewModel.viewModel.trackTaxesClick()
            CommonUtils2.navigateForward(
                CommonUtils2.findConveyRouterInParents(fragment),
                ProfileProxyNavigationScreen("tax_help")
            )
            // This runs after the navigation call returns, so the article-show event is always
            // recorded after the click event.
            viewModel.viewModel.trackTaxesArticleShow()
        }
        adapter.update(cell, true)
    }
}
