package inv.feature.briritia.impl.di

import app.funds.analytics.WithdrawalFundsEvents
import briritia.viewmodel.OperationViewModel
import org.koin.core.definition.Definition

/**
 * Uses briritia.viewmodel.OperationViewModel, and get<WithdrawalFundsEvents>() fixes which tracker
 * binding is injected.
 */
internal val WithdrawOperationViewModelDefinition: Definition<OperationViewModel> = {
    OperationViewModel(
        get(),
        get(),
        get(),
        get<WithdrawalFundsEvents>(),
    )
}
