package inv.feature.briritia.impl.di

import app.funds.analytics.AddingFundsTracker
import inv.feature.briritia.impl.presentation.fragment.accounts.topup.AccountsTopupViewModel
import org.koin.core.definition.Definition
import scopes.ViewModelScopes

// Arguments are resolved in the order written, not in parameter order.
internal val AccountsTopupViewModelDefinition: Definition<AccountsTopupViewModel> = {
    AccountsTopupViewModel(
        agreementsInteractor = get(),
        restrictionChecker = get(),
        scopes = ViewModelScopes(),
        confirmationChecker = get(),
        externalUriFactory = get(),
        resources = get(),
        eventTracker = AddingFundsTracker(get(), get()),
        connectionInteractor = get(),
        userPermissions = get(),
    )
}
