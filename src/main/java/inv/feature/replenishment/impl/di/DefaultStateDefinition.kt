package inv.feature.replenishment.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import states.DefaultState

/**
 * Дефолтный стейт
 */
internal val defaultStateDefinition: Scope.(ParametersHolder) -> DefaultState = {
    DefaultState()
}
