/*
 * Single-selection dialog for a days-to-redemption filter that resolves a MaturityPeriodFilterItem
 * through Koin in the scope its base class builds. The type of viewModel is inferred from that
 * item, and getItemListener returns the same object.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.view.filtering

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel
import market.filter.items.MaturityPeriodFilterItem
import ru.melrano.sberinvestor.market.models.domain.DaysToRedemptionFilterType

class MaturityPeriodFilterDialog : InstrumentsSingleSelectionDialog<DaysToRedemptionFilterType>() {

    private val viewModelLazy: Lazy<MaturityPeriodFilterItem>

    init {
        // View model is resolved lazily from this fragment's store and Koin scope
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // Resolution is deferred until first access, which then reads the scope from the base
        // class.
        viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
            val viewModelStore = ownerProducer().viewModelStore
            val extras = defaultViewModelCreationExtras
            val scope = this@MaturityPeriodFilterDialog.scope
            resolveViewModel(MaturityPeriodFilterItem::class, viewModelStore, null, extras, null, scope, null)
        }
    }

    override val viewModel by viewModelLazy
    /**
     * Going through viewModel triggers resolution on first call, so the listener and the view
     * model are one instance.
     */
    override fun getItemListener() = viewModel
}
