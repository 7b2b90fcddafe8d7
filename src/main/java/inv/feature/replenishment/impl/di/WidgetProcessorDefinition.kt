/*
 * Builds the WidgetProcessor by reflection: it picks a declared constructor taking four
 * parameters, makes it accessible and calls it with a feature name, a StrategyFactory, a qualified
 * list and a WorkflowReflector from the Koin scope.
 */
package inv.feature.replenishment.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflector
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory

/**
 * Блок, который преобразует данные, полученные от бэка, в данные виджета
 *
 * Создаётся через конструктор WidgetProcessor с четырьмя параметрами
 */
internal val widgetProcessorDefinition: Scope.(ParametersHolder) -> WidgetProcessor = {
    val constructor = WidgetProcessor::class.java.declaredConstructors.first {
        // first throws NoSuchElementException when no constructor has four parameters, and the
        // arguments below must follow that constructor's parameter order.
        it.genericParameterTypes.size == 4
    }
    constructor.isAccessible = true
    constructor.newInstance(
        "ReplenishmentFeature",
        get<StrategyFactory>(),
        get<List<Any>>(named("WORKFLOW_ENGINE_CORE")),
        get<WorkflowReflector>(named("WORKFLOW_WIDGETS_CORE"))
    ) as WidgetProcessor
}
