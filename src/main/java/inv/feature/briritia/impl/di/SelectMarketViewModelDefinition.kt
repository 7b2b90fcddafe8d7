/*
 * Koin definition that wires SelectMarketViewModel with an agreements interactor and account flags
 * taken from the scope.
 */
package inv.feature.briritia.impl.di

import org.koin.core.definition.Definition
import selectmarket.SelectMarketViewModel

internal val SelectMarketViewModelDefinition: Definition<SelectMarketViewModel> = {
    SelectMarketViewModel(
        agreementsInteractor = get(),
        accountFlags = get(),
    )
}
