package inv.feature.replenishment.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.workflow.ki1.WorkflowHolder

/**
 * Пустой стейт
 */
internal val emptyStateDefinition: Scope.(ParametersHolder) -> WorkflowHolder.EmptyState = {
    WorkflowHolder.EmptyState()
}
