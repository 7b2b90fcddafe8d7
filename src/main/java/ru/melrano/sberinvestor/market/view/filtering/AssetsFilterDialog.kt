/*
 * Multiple-selection dialog for Asset values. Its view model, a CurrencyFilterItem resolved
 * through Koin, also serves as the item listener, so selections go straight to it.
 */
package ru.melrano.sberinvestor.market.view.filtering

import filterselection.FilterItem
import market.filter.items.CurrencyFilterItem
import inv.feature.filtering.presentation.SelectionViewModel
import inv.network.entity.dictionary.Asset
import org.koin.androidx.viewmodel.ext.android.viewModel

class AssetsFilterDialog : InstrumentsMultipleSelectionDialog<Asset>() {

    override val viewModel by viewModel<CurrencyFilterItem>()


    override fun getItemListener(): FilterItem<Asset> = viewModel
}
