/*
 * Koin definition that builds AccountsBririTiaInteractorImpl, resolving each of its five
 * dependencies from the current scope by the parameter's declared type.
 */
package inv.feature.briritia.impl.di

import inv.feature.briritia.impl.domain.interactor.AccountsBririTiaInteractorImpl
import org.koin.core.definition.Definition

internal val AccountsBririTiaInteractorDefinition: Definition<AccountsBririTiaInteractorImpl> = {
    AccountsBririTiaInteractorImpl(
        accountsRepository = get(),
        agreementsSource = get(),
        transferService = get(),
        connectionInteractor = get(),
        currencyProvider = get(),
    )
}
