/*
 * Koin definition for CurrencyListViewModel, which takes one dependency resolved from the scope by
 * its parameter type.
 */
package inv.feature.briritia.impl.di

import inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.currency.CurrencyListViewModel
import org.koin.core.definition.Definition

internal val CurrencyListViewModelDefinition: Definition<CurrencyListViewModel> = {
    CurrencyListViewModel(
        get(),
    )
}
