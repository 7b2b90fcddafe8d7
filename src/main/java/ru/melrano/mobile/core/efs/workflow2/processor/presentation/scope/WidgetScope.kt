/*
 * Declares the contract for a scope of widget presenters. Presenters are registered under one key,
 * a list of keys or none. The scope pushes references, messages, field values, actions and
 * strategies to them and runs scope validators. Readiness is exposed through a check plus add,
 * remove and clear listener calls. Collected values are returned as a map keyed by string.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope

import fragment.callbacks.ActivityCallbacks
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References
import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyContainer
import ru.melrano.mobile.core.efs.workflow2.processor.validation.WidgetScopeValidator

interface WidgetScope {

    fun registerPresenter(presenter: WidgetPresenter, key: String)

    fun registerPresenter(presenter: WidgetPresenter, keys: List<String>)

    fun registerPresenter(presenter: WidgetPresenter)

    fun updateReferences(references: References)

    fun updateMessage(key: String, message: Message): Boolean

    fun updateField(key: String, values: List<String>): Boolean

    fun updateField(key: String, value: String): Boolean

    fun sendAction(presenterKey: String, action: Action): Boolean

    fun sendAction(action: Action)

    fun registerScopeValidators(validator: List<WidgetScopeValidator>)

    fun registerScopeValidator(validator: WidgetScopeValidator)

    fun areWidgetsReady(): Boolean

    fun addOnWidgetsReadyListener(onReady: OnWidgetsReady): OnWidgetsReady

    fun clearOnWidgetsReadyListener()

    fun removeOnWidgetsReadyListener(onReady: OnWidgetsReady)

    fun applyStrategy(keys: List<String>)

    fun handleStrategy(strategyContainer: StrategyContainer)

    fun handleStrategies(strategyContainers: List<StrategyContainer>)

    fun destroyScope()

    /**
     * WidgetScopeValidationException extends WidgetsNotReadyException, so a catch of the base type
     * also catches validation failures. A catch for the subclass must come first to handle it
     * separately.
     */
    @Throws(WidgetsNotReadyException::class, WidgetScopeValidationException::class)
    fun retrieveFullData(force: Boolean): Map<String, WidgetValue>

    fun getActionsDelegate(): ActivityCallbacks

}
