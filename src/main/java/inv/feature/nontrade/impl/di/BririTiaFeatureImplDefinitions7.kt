/*
 * Koin definition that builds AgreementsViewModel, with both constructor arguments resolved by
 * type from the current Koin scope.
 */
package inv.feature.nontrade.impl.di

import feature.agreements.viewmodel.AgreementsViewModel
import org.koin.core.definition.Definition

internal val agreementsViewModelDefinition: Definition<AgreementsViewModel> = {
    AgreementsViewModel(
        get(),
        get()
    )
}
