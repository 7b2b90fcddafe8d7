/*
 * Contract for routing actions, strategy containers, messages, field values and references to
 * presenters. Presenters are added as strategy handlers under one key or a list of keys. Several
 * methods match WidgetScope's by name and signature. sendStrategy returns a Boolean, while
 * WidgetScope.handleStrategy returns nothing.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter

interface StrategyResolver {

    fun sendAction(presenterKey: String, action: Action): Boolean

    fun sendAction(action: Action)

    fun sendStrategy(strategyContainer: StrategyContainer): Boolean

    fun updateMessage(key: String, message: Message): Boolean

    fun updateField(key: String, values: List<String>): Boolean

    fun updateField(key: String, value: String): Boolean

    fun updateReferences(references: References)

    fun addStrategyHandler(presenterKey: String, widgetPresenter: WidgetPresenter)

    fun addStrategyHandler(keys: List<String>, widgetPresenter: WidgetPresenter)

    fun clear()

    fun applyStrategy(keys: List<String>)
}
