/*
 * Builds the IPO trade screen's account section. When the view is created it sets the section
 * header, then collects the view model's accounts state for the life of the view and passes each
 * value to AccountCollector. The view model is resolved lazily on first access, from the
 * fragment's store, creation extras and this delegate's scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.trade.impl.presentation.view.delegate

import android.view.View
import app.cells.HeaderedItemList
import org.koin.androidx.viewmodel.resolveViewModel
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeSectionType
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeTitleCell
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeFragment
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeViewModel
import kotlinx.coroutines.launch
import ru.melrano.investor.R

internal class IpoTradeAccountFragmentDelegate(fragment: IpoTradeFragment) :
    FragmentDelegate<IpoTradeFragment>(fragment) {

    // Resolved from the fragment's view model store within this delegate's scope
    val viewModel: Lazy<IpoTradeViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IpoTradeViewModel::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    override fun onViewCreated(view: View) {
        with(fragment) {
            (getSection(IpoTradeSectionType.ACCOUNT) as HeaderedItemList).setHeader(
                IpoTradeTitleCell(getString(R.string.ipo_trade_account_section_title)),
            )
        }

        // The view lifecycle scope stops collection when the view is destroyed. Each onViewCreated
        // starts a new collection.
        fragment.viewLifecycleScope.launch {
            viewModel.value.accountsState.collect(AccountCollector(this@IpoTradeAccountFragmentDelegate))
        }
    }
}
