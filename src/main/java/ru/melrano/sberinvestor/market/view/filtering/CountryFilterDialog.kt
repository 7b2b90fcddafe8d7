/*
 * Multiple-selection dialog for Country values. It hands its Koin-provided CountryFilterItem view
 * model to the base dialog as the listener that receives selection changes.
 */
package ru.melrano.sberinvestor.market.view.filtering

import filterselection.FilterItem
import market.filter.items.CountryFilterItem
import inv.feature.filtering.presentation.SelectionViewModel
import inv.network.entity.dictionary.Country
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountryFilterDialog : InstrumentsMultipleSelectionDialog<Country>() {

    override val viewModel by viewModel<CountryFilterItem>()


    override fun getItemListener(): FilterItem<Country> = viewModel
}
