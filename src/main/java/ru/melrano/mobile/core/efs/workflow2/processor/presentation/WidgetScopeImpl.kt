/*
 * Hosts the widget presenters of one screen and forwards actions, strategies, field, message and
 * reference updates to a StrategyResolver under the registration keys. Readiness is a single
 * counter: each registered presenter counts as unready until handleReady(true) lowers it, and
 * listeners hear true whenever it reaches zero. Result values are stored with addWidgetResultData
 * and read back through retrieveFullData, which first runs the scope validators, then asks every
 * presenter to complete and scrolls to the first unfinished one. destroyScope tears everything
 * down and should come last.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation

import fragment.callbacks.ActivityCallbacks
import fragment.callbacks.CallbackRegistry
import fragment.callbacks.DialogHost

import java.util.Collections
import java.util.LinkedHashMap

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo
import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScopeValidationException
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetsNotReadyException
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ScrollToWidgetAction
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ShowScopeValidationErrorAction
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyContainer
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyResolver
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyResolverImpl
import ru.melrano.mobile.core.efs.workflow2.processor.validation.WidgetScopeValidationTrigger
import ru.melrano.mobile.core.efs.workflow2.processor.validation.WidgetScopeValidator

public class WidgetScopeImpl @JvmOverloads constructor(
        private val strategyResolver: StrategyResolver = StrategyResolverImpl(),
        private val injectorKey: String = "Default"
) : WidgetScope {

    constructor(injectorKey: String) : this(StrategyResolverImpl(), injectorKey)

    /**
     * Raised on registration and on handleReady(false), lowered on handleReady(true); zero is the
     * only state areWidgetsReady reports as ready.
     */
    private var unReadyCount: Int = 0

    /**
     * A set, so adding the same listener twice still notifies it once per change.
     */
    private val onWidgetsReadyListeners: MutableSet<OnWidgetsReady> = mutableSetOf()

    /**
     * Keeps insertion order for the returned map; writing an existing key replaces its value.
     */
    private val widgetsResultData = LinkedHashMap<String, WidgetValue>()

    /**
     * One registry serves as both ActivityCallbacks and DialogHost, so callbacks registered
     * through either getter are cleared together in destroyScope.
     */
    private val actionsProviderImpl = CallbackRegistry()

    private val presenters = mutableListOf<WidgetPresenter>()

    private val scopeValidators = mutableListOf<WidgetScopeValidator>()

    fun addWidgetResultData(key: String, value: String) {
        widgetsResultData[key] = WidgetValue.createWidgetValue(value)
    }

    fun addWidgetResultData(key: String, values: List<String>) {
        widgetsResultData[key] = WidgetValue.createWidgetValue(values)
    }

    override fun registerPresenter(widgetPresenter: WidgetPresenter) {
        registerPresenter(widgetPresenter, emptyList())
    }

    override fun registerPresenter(widgetPresenter: WidgetPresenter, widgetKey: String) {
        registerPresenter(widgetPresenter, listOf(widgetKey))
    }

    /**
     * Every registration adds one unready unit, even with an empty key list, so each presenter
     * must later report handleReady(true) for the scope to become ready. The resolver learns the
     * keys before the presenter receives this scope and the injector key.
     */
    override fun registerPresenter(widgetPresenter: WidgetPresenter, keysToRegistration: List<String>) {
        unReadyCount++
        strategyResolver
                .addStrategyHandler(keysToRegistration, widgetPresenter)

        widgetPresenter.updateWidgetScope(this)
        widgetPresenter.injectorKey = injectorKey
        presenters.add(widgetPresenter)
    }

    override fun sendAction(action: Action) {
        strategyResolver.sendAction(action)
    }

    override fun sendAction(targetModuleKey: String, concreteAction: Action): Boolean {
        return strategyResolver.sendAction(targetModuleKey, concreteAction)
    }

    override fun updateField(targetModuleKey: String, text: String): Boolean {
        return strategyResolver.updateField(targetModuleKey, text)
    }

    override fun updateReferences(referenceData: References) {
        strategyResolver.updateReferences(referenceData)
    }

    override fun updateMessage(targetModuleKey: String, message: Message): Boolean {
        return strategyResolver.updateMessage(targetModuleKey, message)
    }

    override fun updateField(targetModuleKey: String, values: List<String>): Boolean {
        return strategyResolver.updateField(targetModuleKey, values)
    }

    @Throws(WidgetsNotReadyException::class)
    override fun retrieveFullData(isFinalData: Boolean): Map<String, WidgetValue> {
        // Validation runs only for non-final retrieval and only if some presenter is a
        // WidgetScopeValidationTrigger; all stops at the first validator that fails, and the error
        // action is sent before the exception.
        if (!isFinalData && presenters.any { it is WidgetScopeValidationTrigger }) {
            val isValid = scopeValidators.all { it.isValid(presenters) }
            if (!isValid) {
                sendAction(action = ShowScopeValidationErrorAction())
                throw WidgetScopeValidationException()
            }
        }

        // Runs on final retrieval too, with the final flag passed as the force flag, so presenters
        // always get onComplete.
        val widgetsReady = notifyRetrieveListeners(isFinalData)

        // Final retrieval returns whatever data exists even when some widgets are unfinished.
        if (!widgetsReady && !isFinalData) {
            throw WidgetsNotReadyException()
        }

        // A read-only view, not a copy: later additions or removals show through the returned map.
        return Collections.unmodifiableMap(widgetsResultData)
    }

    override fun handleStrategies(strategies: List<StrategyContainer>) {
        strategies.forEach { strategy ->
            handleStrategy(strategy)
        }
    }

    override fun handleStrategy(strategy: StrategyContainer) {
        strategyResolver.sendStrategy(strategy)
    }

    override fun registerScopeValidator(scopeValidator: WidgetScopeValidator) {
        scopeValidators.add(scopeValidator)
    }

    override fun registerScopeValidators(scopeValidators: List<WidgetScopeValidator>) {
        this.scopeValidators.addAll(scopeValidators)
    }


    /**
     * Example: count 0, handleReady(false) notifies listeners false, then count becomes 1;
     * handleReady(true) brings it to 0 and notifies true. With count 2, handleReady(true) only
     * lowers it to 1 and notifies nobody.
     */
    fun handleReady(isReady: Boolean) {
        if (isReady) {
            unReadyCount--
        } else {
            if (unReadyCount == 0) {
                notifyReadyListeners(false)
            }
            unReadyCount++
        }

        if (unReadyCount == 0) {
            notifyReadyListeners(true)
        }
    }

    /**
     * The listener gets the current state at once, before it is stored for later changes.
     */
    override fun addOnWidgetsReadyListener(onReadyListener: OnWidgetsReady): OnWidgetsReady {
        onReadyListener.onReady(areWidgetsReady())
        onWidgetsReadyListeners.add(onReadyListener)
        return onReadyListener
    }

    override fun removeOnWidgetsReadyListener(onReadyListener: OnWidgetsReady) {
        onWidgetsReadyListeners.remove(onReadyListener)
    }


    fun removeWidgetResultData(key: String) {
        widgetsResultData.remove(key)
    }

    override fun applyStrategy(targetModuleKey: List<String>) {
        strategyResolver.applyStrategy(targetModuleKey)
    }

    override fun areWidgetsReady(): Boolean {
        return unReadyCount == 0
    }

    override fun clearOnWidgetsReadyListener() {
        onWidgetsReadyListeners.clear()
    }

    /**
     * Presenters are destroyed before the callback maps, resolver and dialog listener are cleared;
     * the ready listeners and stored result data are left untouched.
     */
    override fun destroyScope() {
        presenters.forEach { widgetPresenter ->
            widgetPresenter.destroy()
        }
        presenters.clear()

        actionsProviderImpl.intentCallbacks.clear()
        actionsProviderImpl.pendingIntentCallbacks.clear()
        actionsProviderImpl.permissionCallbacks.clear()
        actionsProviderImpl.actionCallbacks.clear()
        strategyResolver.clear()
        actionsProviderImpl.dialogListener = null
    }

    override fun getActionsDelegate(): ActivityCallbacks {
        return actionsProviderImpl
    }

    fun getActionsProvider(): DialogHost {
        return actionsProviderImpl
    }

    private fun notifyReadyListeners(isReady: Boolean) {
        onWidgetsReadyListeners.forEach { onWidgetReady ->
            onWidgetReady.onReady(isReady)
        }
    }

    /**
     * Every presenter receives onComplete, even after an unfinished one is found. Example: A
     * ready, B hidden, C and D neither hidden nor ready gives false, and only C is scrolled to.
     */
    private fun notifyRetrieveListeners(forced: Boolean): Boolean {
        var result = true
        var notifyPresenter: WidgetPresenter? = null

        presenters.forEach { widgetPresenter ->
            widgetPresenter.onComplete(
                    OnCompleteInfo.builder()
                            .isForce(forced)
                            .build()
            )

            // Once result is false this check is skipped, so only the first unfinished visible
            // presenter is remembered.
            if (result && !(widgetPresenter.isHidden || widgetPresenter.isPresenterReady)) {
                if (notifyPresenter == null) {
                    notifyPresenter = widgetPresenter
                }
                result = false
            }
        }
        // Sent after the loop, so every presenter has already handled onComplete before the
        // scroll.
        notifyPresenter?.onAction(ScrollToWidgetAction())

        return result
    }
}
