package inv.feature.nontrade.impl.di

import inv.feature.nontrade.impl.presentation.delegates.account.AccountCurrenciesViewModel
import inv.library.config.api.domain.model.OperationType
import org.koin.core.definition.Definition

// The operation type comes in as the first definition parameter
internal val accountCurrenciesViewModelDefinition: Definition<AccountCurrenciesViewModel> = { (type: OperationType) ->
    AccountCurrenciesViewModel(
        get(),
        get(),
        type
    )
}
