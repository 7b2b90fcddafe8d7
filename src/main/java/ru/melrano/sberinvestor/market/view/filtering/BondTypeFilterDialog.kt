/*
 * Multiple-selection dialog for FilterBondType values. The BondTypeFilterItem view model obtained
 * from Koin is returned as the item listener, so it receives the selections made here.
 */
package ru.melrano.sberinvestor.market.view.filtering

import filterselection.FilterItem
import market.filter.items.BondTypeFilterItem
import inv.feature.filtering.presentation.SelectionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.sberinvestor.market.models.domain.FilterBondType

class BondTypeFilterDialog : InstrumentsMultipleSelectionDialog<FilterBondType>() {

    override val viewModel by viewModel<BondTypeFilterItem>()


    override fun getItemListener(): FilterItem<FilterBondType> = viewModel
}
