/*
 * Koin definition for BririTiaWithdrawRepositoryImpl that pulls its API, connection interactor,
 * converter, mapper and dispatcher from the scope.
 */
package inv.feature.briritia.impl.di

import inv.feature.briritia.impl.data.repository.withdraw.BririTiaWithdrawRepositoryImpl
import org.koin.core.definition.Definition

/**
 * If any of these bindings is missing from the graph, get() throws when this definition is
 * resolved.
 */
internal val BririTiaWithdrawRepositoryDefinition: Definition<BririTiaWithdrawRepositoryImpl> = {
    BririTiaWithdrawRepositoryImpl(
        api = get(),
        connectionInteractor = get(),
        converter = get(),
        mapper = get(),
        dispatcher = get()
    )
}
