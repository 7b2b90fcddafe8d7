package inv.feature.briritia.impl.di

import inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.agreement.AgreementListViewModel
import org.koin.core.definition.Definition

// The first parameter is read but not passed on to the view model.
internal val AgreementListViewModelDefinition: Definition<AgreementListViewModel> = { (market: String) ->
    AgreementListViewModel(
        get(),
        get(),
    )
}
