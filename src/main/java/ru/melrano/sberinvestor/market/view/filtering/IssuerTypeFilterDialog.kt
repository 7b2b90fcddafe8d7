/*
 * Multi-selection dialog for filtering by instrument type, backed by an IssuerTypeFilterItem that
 * Koin resolves in the dialog's scope. One lazily resolved object serves as both the selection
 * view model and the filter item listener, so both see the same selection state.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.view.filtering

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel
import filterbase.FilterItem
import market.filter.items.IssuerTypeFilterItem
import inv.feature.filtering.presentation.SelectionViewModel
import inv.network.entity.enums.DictionaryInstrumentTypeName

class IssuerTypeFilterDialog : InstrumentsMultipleSelectionDialog<DictionaryInstrumentTypeName>() {

    /**
     * Shared by viewModel and getItemListener, so both return the one resolved instance.
     */
    private val viewModelLazy: Lazy<IssuerTypeFilterItem>

    init {
        // View model is resolved lazily from this fragment's store and Koin scope
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // The lambda reads scope, so nothing is resolved until viewModel or getItemListener is
        // first used.
        viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
            val viewModelStore = ownerProducer().viewModelStore
            val extras = defaultViewModelCreationExtras
            val scope = this@IssuerTypeFilterDialog.scope
            // Passing no key, qualifier or parameters keeps a single instance per class in this
            // fragment's view model store.
            resolveViewModel(IssuerTypeFilterItem::class, viewModelStore, null, extras, null, scope, null)
        }
    }

    override val viewModel: SelectionViewModel<DictionaryInstrumentTypeName, Set<out DictionaryInstrumentTypeName>> by viewModelLazy
    override fun getItemListener(): FilterItem<DictionaryInstrumentTypeName> = viewModelLazy.value
}
