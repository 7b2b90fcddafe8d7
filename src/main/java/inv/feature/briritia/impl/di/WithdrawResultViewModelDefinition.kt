/*
 * Koin definition for WithdrawResultViewModel, built from scope bindings plus an OperationStatus
 * supplied by the caller.
 */
package inv.feature.briritia.impl.di

import app.funds.analytics.WithdrawalFundsEvents
import inv.feature.briritia.api.presentation.model.OperationStatus
import operationresult2.WithdrawResultViewModel
import org.koin.core.definition.Definition

/**
 * get<WithdrawalFundsEvents>() fixes the tracker binding for the second argument, and status comes
 * from the first injection parameter.
 */
internal val WithdrawResultViewModelDefinition: Definition<WithdrawResultViewModel> = { (status: OperationStatus) ->
    WithdrawResultViewModel(
        get(),
        get<WithdrawalFundsEvents>(),
        get(),
        status,
    )
}
