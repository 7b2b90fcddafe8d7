/*
 * Dispatches actions, field values, messages and references to widget presenters registered under
 * string keys, and links pairs of presenters through strategies. Actions sent to a key that has no
 * presenter yet are queued, then replayed in order when a presenter registers for that key. A
 * StrategyContainer names a controlling presenter (lookingKey) and a controllable one (lookUpKey).
 * The nested ContainerForStrategies keeps the container pending until both presenters are
 * registered and in the CREATED state, then runs its applier. Appliers that cannot yet take
 * references wait for updateReferences, and clear destroys every applier that has run.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References
import ru.melrano.mobile.core.efs.workflow2.processor.StrategyApplier
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.CommonValues
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.CommonValuesImpl
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.InternalState
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter

internal class StrategyResolverImpl : StrategyResolver {

    /**
     * One presenter may be stored under several keys. Registering a key again replaces its
     * presenter here, but allPresenters keeps both presenters.
     */
    private val presenterMap = mutableMapOf<String, WidgetPresenter>()
    private val allPresenters = mutableListOf<WidgetPresenter>()
    /**
     * Holds actions per key while no presenter is registered for that key; sendPendingActions
     * drains each list once.
     */
    private val waitHandlerActions = mutableMapOf<String, MutableList<Action>>()
    private val containerForStrategies = ContainerForStrategies()

    override fun addStrategyHandler(presenterKey: String, widgetPresenter: WidgetPresenter) =
        addStrategyHandler(listOf(presenterKey), widgetPresenter)

    /**
     * Returns false when the action is queued, and otherwise whatever the presenter's onAction
     * returns.
     */
    override fun sendAction(presenterKey: String, action: Action): Boolean{
        val presenter = presenterMap[presenterKey]
        if (presenter == null){
            val list = waitHandlerActions[presenterKey]
            if (list == null) {
                waitHandlerActions[presenterKey] = mutableListOf(action)
            } else{
                list.add(action)
            }
        }
        return presenter?.onAction(action) ?: false
    }

    /**
     * True only means that a presenter exists for the key; the key is passed to it together with
     * the value in OnValueUpdateData.
     */
    override fun updateField(key: String, value: String): Boolean {
        var result = false
        presenterMap[key]?.let { presenter ->
            presenter.onValueUpdate(OnValueUpdateData(key, value))
            result = true
        }
        return result
    }

    /**
     * For each key, the presenter is stored, queued actions are replayed to it, and then
     * strategies waiting on that key are retried.
     */
    override fun addStrategyHandler(keys: List<String>, widgetPresenter: WidgetPresenter) {
        allPresenters.add(widgetPresenter)
        keys.forEach { key ->
            presenterMap[key] = widgetPresenter
            sendPendingActions(key, widgetPresenter)
            containerForStrategies.addPresenter(key, widgetPresenter)
        }
    }

    override fun updateField(key: String, values: List<String>): Boolean {
        var result = false
        presenterMap[key]?.let { presenter ->
            presenter.onValuesUpdate(values)
            result = true
        }
        return result
    }

    override fun sendAction(action: Action) {
        allPresenters.forEach { presenter ->
            presenter.onAction(action)
        }
    }

    private fun sendPendingActions(key: String, widgetPresenter: WidgetPresenter) {
        waitHandlerActions.remove(key)?.let { actions ->
            actions.forEach { action -> widgetPresenter.onAction(action) }
        }
    }

    /**
     * Retries pending strategies for each key, which covers a presenter that was registered before
     * it reached the CREATED state that tryApplyStrategy requires.
     */
    override fun applyStrategy(keys: List<String>) {
        keys.forEach {
            containerForStrategies.applyPresenterWithStrategy(it)
        }
    }

    /**
     * Полное очищение
     */
    override fun clear() {
        containerForStrategies.clear()
        allPresenters.clear()
        presenterMap.clear()
        waitHandlerActions.clear()
    }

    /**
     * True when the strategy is applied at once. False means it was queued and is retried when
     * either key is registered or passed to applyStrategy.
     */
    override fun sendStrategy(strategyContainer: StrategyContainer): Boolean =
        containerForStrategies.setWaitingPresenterAndContainer(strategyContainer)

    override fun updateMessage(key: String, message: Message): Boolean {
        var result = false
        presenterMap[key]?.let { presenter ->
            presenter.onMessageUpdate(message)
            result = true
        }
        return result
    }

    /**
     * References are stored first, so appliers already waiting pick them up and appliers applied
     * later get them immediately.
     */
    override fun updateReferences(references: References) {
        containerForStrategies.setReferences(references)
        allPresenters.forEach { presenter ->
            presenter.onReferencesUpdate(references)
        }
    }

    class ContainerForStrategies {

        private val presenterMap = mutableMapOf<String, WidgetPresenter>()

        private val waitingPresenterContainer = mutableListOf<StrategyContainer>()
        /**
         * Holds appliers that have already run but whose updateReference has not yet succeeded;
         * clear destroys these as well as the applied ones.
         */
        private val waitingToReferences = mutableListOf<StrategyApplier<*, *>>()
        private val appliedAppliers = mutableListOf<StrategyApplier<*, *>>()
        /**
         * A single instance is shared with every applier through applyCommonValues and is reset by
         * clear.
         */
        val commonValues : CommonValues = CommonValuesImpl()
        private var references: References? = null

        private fun tryApplyRef(applier: StrategyApplier<*, *>) =
            references?.let { applier.updateReference(it) } == true

        /**
         * Applies only when both keys resolve to StrategyProtocol presenters in the CREATED state.
         * For example, if the controllable presenter is in any other state, this returns false and
         * the container keeps waiting.
         */
        private fun tryApplyStrategy(container: StrategyContainer): Boolean {
            val controllable =
                presenterMap[container.lookUpKey]
            val controlling =
                presenterMap[container.lookingKey]
            return if (controlling is StrategyProtocol
                && controllable is StrategyProtocol
                && controllable.internalState == InternalState.CREATED
                && controlling.internalState == InternalState.CREATED
            ) {
                container.strategyApplier.apply {
                    applyCommonValues(commonValues)
                }.applyStrategy(controlling, controllable)
                if (tryApplyRef(container.strategyApplier)) {
                    appliedAppliers.add(container.strategyApplier)
                } else {
                    waitingToReferences.add(container.strategyApplier)
                }
                true
            } else {
                false
            }
        }

        fun addPresenter(key: String, widgetPresenter: WidgetPresenter) {
            presenterMap[key] = widgetPresenter
            applyPresenterWithStrategy(key)
        }

        fun applyPresenterWithStrategy(key: String) {
            // Uses an explicit iterator so that applied containers can be removed while the list
            // is being walked.
            val each = waitingPresenterContainer.iterator()
            while (each.hasNext()) {
                val container = each.next()
                if ((key == container.lookingKey || key == container.lookUpKey) && tryApplyStrategy(container)) {
                    each.remove()
                }
            }
        }

        fun clear() {
            appliedAppliers.forEach { applier -> applier.destroyStrategy() }
            waitingToReferences.forEach { applier -> applier.destroyStrategy() }
            appliedAppliers.clear()
            waitingToReferences.clear()
            waitingPresenterContainer.clear()
            presenterMap.clear()
            commonValues.clear()
            references = null
        }

        fun setReferences(references: References) {
            this.references = references
            // Every waiting applier gets updateReference once. A true result moves it to
            // appliedAppliers, and a false result keeps it waiting.
            val (applied, nonApplied) = waitingToReferences.partition { applier ->
                applier.updateReference(references)
            }
            appliedAppliers.addAll(applied)
            waitingToReferences.clear()
            waitingToReferences.addAll(nonApplied)
        }

        fun setWaitingPresenterAndContainer(container: StrategyContainer): Boolean {
            // tryApplyStrategy runs only when both keys are registered. Any failure queues the
            // container, so the same container sent twice while unresolved is queued twice.
            if (!presenterMap.containsKey(container.lookingKey) ||
                !presenterMap.containsKey(container.lookUpKey) ||
                !tryApplyStrategy(container)
            ) {
                waitingPresenterContainer.add(container)
                return false
            }
            return true
        }
    }

}
