/*
 * Multi-selection dialog for filtering by sector that resolves a SectorFilterItem through Koin in
 * the dialog's scope. It uses that one item both as the selection view model over a set of sectors
 * and as the filter item listener.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.view.filtering

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel
import filterbase.FilterItem
import market.filter.items.SectorFilterItem
import inv.feature.filtering.presentation.SelectionViewModel
import inv.network.entity.dictionary.Sector

class SectorFilterDialog : InstrumentsMultipleSelectionDialog<Sector>() {

    private val viewModelLazy: Lazy<SectorFilterItem>

    init {
        // View model is resolved lazily from this fragment's store and Koin scope
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // Not synchronized, so the first access is expected on one thread; later reads return the
        // cached item.
        viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
            val viewModelStore = ownerProducer().viewModelStore
            val extras = defaultViewModelCreationExtras
            val scope = this@SectorFilterDialog.scope
            resolveViewModel(SectorFilterItem::class, viewModelStore, null, extras, null, scope, null)
        }
    }

    /**
     * The declared type exposes the item only as a SelectionViewModel over sets of Sector.
     */
    override val viewModel: SelectionViewModel<Sector, Set<out Sector>> by viewModelLazy
    override fun getItemListener(): FilterItem<Sector> = viewModelLazy.value
}
