/*
 * Koin definition for TransferResultViewModel that combines dependencies from the scope with an
 * OperationStatus supplied by the caller.
 */
package inv.feature.briritia.impl.di

import app.funds.analytics.TransferFundsEvents
import inv.feature.briritia.api.presentation.model.OperationStatus
import operationresult2.TransferResultViewModel
import org.koin.core.definition.Definition

/**
 * The status is the first definition parameter, so asking for this without parameters fails at the
 * destructuring step.
 */
internal val TransferResultViewModelDefinition: Definition<TransferResultViewModel> =
    { (status: OperationStatus) ->
        TransferResultViewModel(
            get(),
            get<TransferFundsEvents>(),
            get(),
            status,
        )
    }
