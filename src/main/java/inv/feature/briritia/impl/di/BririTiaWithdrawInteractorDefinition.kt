/*
 * Koin definition for BririTiaWithdrawInteractorImpl, built from four dependencies resolved from
 * the scope.
 */
package inv.feature.briritia.impl.di

import inv.feature.briritia.impl.domain.interactor.withdraw.BririTiaWithdrawInteractorImpl
import org.koin.core.definition.Definition

/**
 * Named arguments tie each get() to its parameter, so each lookup type is inferred from that
 * parameter.
 */
internal val BririTiaWithdrawInteractorDefinition: Definition<BririTiaWithdrawInteractorImpl> = {
    BririTiaWithdrawInteractorImpl(
        remoteService = get(),
        apiService = get(),
        payloadMapper = get(),
        settings = get(),
    )
}
