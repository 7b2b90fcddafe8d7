/*
 * Koin definition that builds TopInfoViewModel, with both constructor arguments resolved by type
 * from the current Koin scope.
 */
package inv.feature.nontrade.impl.di

import inv.feature.briritia.impl.presentation.delegates.topinfo.TopInfoViewModel
import org.koin.core.definition.Definition

internal val topInfoViewModelDefinition: Definition<TopInfoViewModel> = {
    TopInfoViewModel(
        get(),
        get()
    )
}
