package ru.melrano.sberinvestor.market.view.filtering

import filterselection.FilterItem
import filterviewmodels.AssetsFilterItem
import inv.feature.filtering.presentation.SelectionViewModel
import inv.network.entity.dictionary.Asset
import org.koin.androidx.viewmodel.ext.android.viewModel

class AssetsFilterDialog : InstrumentsMultipleSelectionDialog<Asset>() {

    private val viewModel by viewModel<AssetsFilterItem>()

    /**
     * One view model is both the selection state and the item listener, so clicks change the state
     * shown.
     */
    override fun getViewModel(): SelectionViewModel<Asset> = viewModel

    override fun getItemListener(): FilterItem<Asset> = viewModel
}
