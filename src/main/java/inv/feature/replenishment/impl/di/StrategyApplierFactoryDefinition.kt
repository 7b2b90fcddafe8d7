package inv.feature.replenishment.impl.di

import parsing.DecimalParser as AgreementSlices
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import efs.workflow.listeners.StrategyApplierFactory
import app.workflow.bottomsheet.EfsWidgetProvider

/**
 * Фабрика применения стратегий
 */
internal val strategyApplierFactoryDefinition: Scope.(ParametersHolder) -> StrategyApplierFactory = {
    val widgetProvider = get<EfsWidgetProvider>(named("WORKFLOW_ENGINE_CORE"))
    val agreementSlices = get<AgreementSlices>(named("WORKFLOW_ENGINE_CORE"))
    StrategyApplierFactory(widgetProvider, agreementSlices)
}
