/*
 * Koin definition for briritia.presentation.OperationViewModel.
 */
package inv.feature.briritia.impl.di

import app.funds.analytics.TransferFundsEvents
import briritia.presentation.OperationViewModel
import org.koin.core.definition.Definition

/**
 * The explicit TransferFundsEvents type argument selects the transfer tracker binding for the
 * fourth argument, rather than leaving the type to inference.
 */
internal val TransferOperationViewModelDefinition: Definition<OperationViewModel> =
    {
        OperationViewModel(
            get(),
            get(),
            get(),
            get<TransferFundsEvents>(),
        )
    }
