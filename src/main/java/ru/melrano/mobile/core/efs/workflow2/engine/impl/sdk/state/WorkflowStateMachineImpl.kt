/*
 * Drives a server-driven workflow. Requests go out as events through the state editor, and each
 * response is handled by applyResponse. It rebuilds the screen widget entries, pushes field
 * values, references and messages into their scopes, and tells the attached screen whether to show
 * a step, success or loading. When a response names a nested or external flow, that flow is
 * resolved through flowResolver and started or navigated to in place of showing screens. Results
 * depend on mutable fields shared across calls (response, pid, screenEntries, screenStack, flow,
 * state), so a screen must be attached before callbacks reach it, and reset clears most of that
 * state.
 */
package ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.state

import actions.ActionsDelegate as ActionExecutor
import action.ActionHandler as BodyHandler
import fragment.callbacks.ActivityCallbacks
import app.analytics5.MultiActionHandler as NavigationCommand
import app.workflow.ki1.WorkflowController
import app.workflow.ki1.WorkflowHolder
import app.workflow.ki1.WorkflowScreen
import app.errors.ErrorMapper
import app.flow.FlowDefaults
import app.flow.FlowResolver
import app.flow.StartableFlow
import app.flow.SubFlowParams
import app.workflow.state.WorkflowStartEvent
import handlers.NoRedirectActionsDelegate
import app.workflow.navigation.WorkflowNavigator
import app.widget.binding.ResourceTextProvider
import workflow.messages.WorkflowResponseMapper as ResponseValidator
import app.efs.screen.ScreenStack
import processing.WidgetProcessorAdapter as DefaultScreenWidgetsFactory
import screens.ScreenWidgetsFactory
import app.workflow.state.ScreenWidgets
import app.workflow.state.StateEditorFactory
import widget.factory.WidgetFactory
import workflow.WorkflowHandler
import workflow.WorkflowResponseMapper
import ru.melrano.mobile.core.efs.workflow2.models.data.ActionType
import ru.melrano.mobile.core.efs.workflow2.models.data.OnPathChangedListener
import ru.melrano.mobile.core.efs.workflow2.models.data.Output
import ru.melrano.mobile.core.efs.workflow2.models.data.UriData
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowBody
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowLastState
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.MessageImpl
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor
import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.NetworkNavigator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetsNotReadyException
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ScrollToWidgetAction
import ru.melrano.mobile.core.efs.workflow2.validators.ResultValidatorProvider

/**
 * Most dependencies are kept as properties; stateEditorFactory, resultValidatorProvider and
 * resourceTextProvider are used only during construction to build stateEditor and
 * responseValidator.
 */
class WorkflowStateMachineImpl(
    private val widgetProcessor: WidgetProcessor,
    private val workflowHandler: WorkflowHandler,
    screenWidgetsFactory: DefaultScreenWidgetsFactory,
    private val flowResolver: FlowResolver,
    private val pathChangedListener: OnPathChangedListener,
    private val actionExecutor: ActionExecutor,
    private val responseHandler: WorkflowResponseMapper,
    private val bodyHandler: BodyHandler,
    internal val errorMapper: ErrorMapper,
    private val widgetFactory: WidgetFactory,
    stateEditorFactory: StateEditorFactory,
    emptyState: WorkflowHolder.EmptyState,
    resultValidatorProvider: ResultValidatorProvider,
    resourceTextProvider: ResourceTextProvider,
) : WorkflowController {
    /**
     * Kept under the ScreenWidgetsFactory type; applyResponse calls it once per output screen to
     * build each ScreenWidgets entry.
     */
    private val screenWidgetsFactory: ScreenWidgetsFactory = screenWidgetsFactory

    /**
     * Pending flow to start, set by openExternalFlow or startNestedFlow; startNestedFlow clears it
     * after starting it, and reset clears it too.
     */
    private var flow: StartableFlow? = null
    internal var stateListener: WorkflowScreen? = null
    internal var response: WorkflowResponse? = null
        private set
    internal var currentStateName: String? = null
        private set
    private var pid: String? = null
    internal var isStarted: Boolean = false
        private set
    /**
     * 0 before any response has changed state and after reset; applyResponse sets it to 1, and
     * while it is 1, updateMessage does not switch the visible screen.
     */
    internal var state: Int = 0
        private set
    var screenStack: ScreenStack? = null
        private set

    /**
     * One entry per output screen in server order; an entry's index is the position compared with
     * screenStack.current in collectWidgetData and passed to moveTo.
     */
    private val screenEntries = ArrayList<ScreenWidgets>()
    /**
     * Receives this machine and turns a response into a result whose isSuccess decides, at the end
     * of applyResponse, between clearing the screen and building an error widget.
     */
    private val responseValidator = ResponseValidator(
        this,
        ResultValidatorProvider.ResultValidatorProviders.createResultValidator(resultValidatorProvider),
        resourceTextProvider
    )
    private val navigationState = WorkflowHolder()
    /**
     * Built with this machine and navigationState; sendRequest and openExternalFlow hand their
     * events to it through custom.
     */
    internal val stateEditor: NetworkNavigator = stateEditorFactory.create(this, navigationState)
    internal var actionsDelegate: ActivityCallbacks = NoRedirectActionsDelegate()
        set(value) {
            field.onDetach()
            field = value
        }

    override fun attach(screen: WorkflowScreen) {
        stateListener = screen
    }

    internal val processor: WidgetProcessor
        get() = widgetProcessor

    internal val handler: WorkflowHandler
        get() = workflowHandler

    /**
     * isStarted is set before the start event is handed to the state editor, so it already reads
     * true while the request is in progress.
     */
    override fun sendRequest(action: String, request: WorkflowRequest) {
        isStarted = true
        stateEditor.custom(WorkflowStartEvent(action, request))
    }

    /**
     * Does nothing when url is null. The url is resolved first, with findFlow(defaultFlow, module)
     * as the fallback; when no flow is found, place stays null, so the raw url is reported as the
     * path and no document properties are sent.
     */
    fun openExternalFlow(actionType: String, url: String?, defaultFlow: String?, module: String?) {
        url?.let {
            flow = flowResolver.resolve(url)
            if (flow == null) {
                flow = findFlow(defaultFlow, module)
            }
            val place: SubFlowParams? = if (flow != null) {
                FlowDefaults.DEFAULT_FLAG
                StartableFlow.create()
            } else {
                null
            }
            pathChangedListener.onFlowPathChanged(place?.path ?: url)
            stateEditor.custom(
                NavigationCommand(
                    this@WorkflowStateMachineImpl,
                    actionType,
                    place?.documentProperties
                )
            )
        }
    }

    /**
     * Returns true only when the caller should navigate with finish and reset: an END result with
     * no nested flow, or a result without output or pid while no screen or stack is present.
     * Starting a nested flow returns false early and skips mapping, finishHandling and the state
     * change.
     */
    fun applyResponse(currentResponse: WorkflowResponse): Boolean {
        var isOk = false
        var changeState = false
        if(currentResponse.isSuccess()) {
            val body = currentResponse.body
            if(body != null) {
                pid = body.pid
                body.flow
                // Runs for every successful response with a body, before the result is inspected.
                workflowHandler.handleRetry()
                if ("END".equals(body.result, ignoreCase = true)) {
                    if (startNestedFlow(currentResponse, body)) return false
                    stateListener?.showLoading()
                    isOk = true
                    changeState = true
                } else {
                    // A response without output or pid ends the current step: EXTERNAL_ENTER with
                    // a pid opens the flow "on-enter", and EXTERNAL_RETURN with a pid opens it
                    // "on-return". Everything else is treated as finished; for example,
                    // EXTERNAL_RETURN with a null pid lands in the success branch.
                    if (body.output == null || pid == null) {
                        if ("EXTERNAL_ENTER".equals(body.result, ignoreCase = true) && pid != null) {
                            openExternalFlow("on-enter", body.url, body.flow, body.module)
                        } else if (!"EXTERNAL_RETURN".equals(body.result, ignoreCase = true) || pid == null) {
                            val listener = stateListener
                            // With both a screen and a stack, success is shown in place; otherwise
                            // isOk makes the caller navigate away instead.
                            if (listener != null && screenStack != null) {
                                listener.showSuccess()
                            } else {
                                isOk = true
                            }
                            changeState = true
                        } else {
                            openExternalFlow("on-return", body.url, body.flow, body.module)
                        }
                    } else {
                        if (startNestedFlow(currentResponse, body)) return false
                        currentStateName = body.state
                        val o: Output = body.output!!
                        // Only a non-empty screens list replaces the entries, and old scopes are
                        // destroyed first. An output with no screens keeps the current entries and
                        // only updates fields and references, and response then keeps the last
                        // response that carried screens.
                        if(o.screens.isNotEmpty()) {
                            screenEntries.forEach { screen ->
                                screen.scope.destroyScope()
                            }
                            screenEntries.clear()
                            o.screens.forEach { screen ->
                                screenEntries.add(screenWidgetsFactory.create(screen))
                            }
                            screenStack = ScreenStack(screenEntries)
                            // body was checked for null above, so the exception is not expected on
                            // this path.
                            bodyHandler.handle(currentResponse.body ?: throw IllegalStateException("Can't be null here"))
                            val analyticsProperties = ArrayList<Any?>()
                            screenEntries.forEach { entry ->
                                analyticsProperties.addAll(entry.screen.analyticsProperties)
                            }
                            response = currentResponse
                        }
                        val fields = o.fields
                        if (fields.isNotEmpty()) {
                            // Each field goes to the first screen whose scope accepts it, and
                            // moveTo drops to the lowest such index. Example: with 3 screens,
                            // field a accepted by screen 2 and field b by screen 1, moveTo becomes
                            // 1; if no field is accepted, it stays at 2.
                            var moveTo: Int = screenEntries.size - 1
                            for ((key, value) in fields) {
                                for ((position, screenWidget) in screenEntries.withIndex()) {
                                    val updated = screenWidget.scope.updateField(key, value)
                                    if (updated) {
                                        if (moveTo > position) moveTo = position
                                        break
                                    }
                                }
                            }
                            screenStack?.moveTo(moveTo)
                        }
                        // References go to every screen scope, not just the first one that accepts
                        // them.
                        o.references?.also { references ->
                            screenEntries.forEach { screen ->
                                screen.scope.updateReferences(references)
                            }
                        }
                        // Shows success when the output carried no screens; otherwise it shows the
                        // stack built above.
                        if (o.screens.isEmpty()) {
                            stateListener?.showSuccess()
                        } else {
                            showScreens(response, screenStack)
                        }
                        runActions(currentResponse, ActionType.AFTER_SHOW, null)
                        changeState = true
                    }
                }
            } else {
                changeState = true
                stateListener?.showSuccess()
            }
        } else {
            changeState = true
            stateListener?.showSuccess()
        }
        // Reached on every path that does not return early from a nested flow start.
        responseHandler.mapResponse(currentResponse)
        workflowHandler.finishHandling()
        // A successful validation with a stack clears the screen and shows loading. Otherwise an
        // error widget is built, with needRefresh true when there is no stored response or the
        // stored one maps to null or to an unsuccessful result. A null mapping skips both
        // branches.
        stateListener?.let { listener ->
            responseValidator.map(currentResponse)?.let {
                if(it.isSuccess && screenStack != null) {
                    listener.clearState()
                    listener.showLoading()
                } else {
                    val prev: WorkflowResponse? = response
                    val lastValidated = if(prev != null) responseValidator.map(prev) else null
                    val needRefresh: Boolean = prev == null || lastValidated == null || !lastValidated.isSuccess
                    widgetFactory.create(it, needRefresh)
                    listener.clearState()
                }
            }
        }
        // state is only raised to 1 here; it returns to 0 only through reset or currentStateCode.
        if (changeState) state = 1
        return isOk
    }

    override fun start() {
        isStarted = true
        // Navigation with finish and reset happens only when a held response was applied and
        // applyResponse returned true; a machine with no response yet applies none.
        if (response != null && updateResponse(response)) {
            val data: UriData = UriData.builder().needToFinish(true).needToReset(true).build()
            stateListener?.goTo(data)
        }
        pathChangedListener.onFlowPathChanged(null)
    }

    /**
     * Only the stack reaches the screen; currentResponse is not read.
     */
    fun showScreens(currentResponse: WorkflowResponse?, screenStack: WorkflowNavigator?) {
        stateListener?.showStep(screenStack)
    }

    /**
     * Executes the actions only when the output lists any. The result is false in every case, so
     * updateResponse always goes on to apply the response directly.
     */
    fun runActions(currentResponse: WorkflowResponse?, actionType: ActionType, callback: (() -> Unit)?): Boolean {
        val actions = currentResponse?.body?.output?.actions
        if (actions != null) {
            actionExecutor.execute()
        }
        return false
    }

    /**
     * Works only while a screen is attached. The pending flow is used, or one is looked up from
     * the body's flow and module; starting it clears the pending flow and hides loading. Returns
     * true so applyResponse stops. With no screen or no flow it returns false.
     */
    fun startNestedFlow(currentResponse: WorkflowResponse, currentBody: WorkflowBody): Boolean {
        stateListener?.let {
            if(flow == null) {
                flow = findFlow(currentBody.flow, currentBody.module)
            }
            flow?.let { f ->
                WorkflowLastState.builder()
                    .setPath(pathChangedListener.path)
                    .build()
                f.start()
                flow = null
                it.hideLoading()
                return true
            }
        }
        return false
    }

    @Throws(WidgetsNotReadyException::class)
    fun collectWidgetData(includeInactive: Boolean = false): LinkedHashMap<String, WidgetValue> {
        var index = 0
        val position: Int? = screenStack?.current?.position
        return LinkedHashMap<String, WidgetValue>().apply {
            screenEntries.forEach { widget ->
                val scope = widget.scope
                // Only the currently shown screen must be fully ready; the others are collected leniently
                val data = if (position == null || index != position || includeInactive) {
                    try {
                        scope.retrieveFullData(true)
                    } catch (e: WidgetsNotReadyException) {
                        emptyMap()
                    }
                } else {
                    scope.retrieveFullData(false)
                }
                putAll(data)
                index++
            }
        }
    }

    /**
     * A non-empty module takes priority. Otherwise flowCode is resolved only when the stored
     * response has a flow and flowCode differs from it; for example, a current flow A and flowCode
     * A give null.
     */
    fun findFlow(flowCode: String?, module: String?): StartableFlow? {
        if (!module.isNullOrEmpty()) {
            return flowResolver.resolve(module)
        }
        val currentFlow = response?.body?.flow
        if (currentFlow != null && !flowCode.isNullOrEmpty()) {
            if (flowCode != response?.body?.flow) {
                return flowResolver.resolve(flowCode)
            }
        }
        return null
    }

    /**
     * The message goes to the first screen whose scope accepts its code, and a message with an
     * empty code updates nothing and returns false. If that screen is not the current one and
     * state is not 1, the stack moves there and is shown again; the target widget is then sent a
     * scroll action.
     */
    fun updateMessage(message: MessageImpl): Boolean {
        if (screenEntries.isEmpty()) return false
        val size = screenEntries.size
        var moveTo = size - 1
        var updated = false
        var entry: ScreenWidgets? = null

        for (i in 0 until size) {
            val screen = screenEntries[i]
            val code = message.code
            if (!code.isNullOrEmpty()) {
                updated = screen.scope.updateMessage(code, message)
                val stack = screenStack
                if (updated && stack != null) {
                    val current = stack.current
                    if (moveTo > i) moveTo = i
                    if (current?.position != moveTo && state != 1) {
                        stack.moveTo(moveTo)
                        showScreens(response, stack)
                    }
                    entry = screen
                    break
                }
            }
        }
        val code = message.code
        if (entry != null && !code.isNullOrEmpty()) {
            ScrollToWidgetAction().also { action ->
                entry.scope.sendAction(code, action)
            }
        }
        return updated
    }

    /**
     * Because runActions returns false, this applies the response directly and returns
     * applyResponse's result; a null response fails at the non-null assertion.
     */
    fun updateResponse(currentResponse: WorkflowResponse?): Boolean {
        val callback: () -> Unit = {
            if (applyResponse(currentResponse!!)) {
                val data: UriData = UriData.builder().needToFinish(true).needToReset(true).build()
                stateListener?.goTo(data)
            }
        }
        return if (runActions(currentResponse, ActionType.BEFORE_SHOW, callback)) false else applyResponse(currentResponse!!)
    }

    override fun restoreState() {
        // Builds a fresh stack over the kept entries; with no entries, the current stack is left
        // unchanged.
        if (screenEntries.isNotEmpty()) screenStack = ScreenStack(screenEntries)
    }

    /**
     * Scopes are destroyed before the list is cleared. pid, the attached screen and
     * actionsDelegate are kept.
     */
    override fun reset() {
        response = null
        screenEntries.forEach { screen ->
            screen.scope.destroyScope()
        }
        screenEntries.clear()
        currentStateName = null
        state = 0
        isStarted = false
        screenStack = null
        flow = null
    }

    override fun getResponse(): WorkflowResponse? = response

    override fun getStateName(): String? = currentStateName

    override fun isStarted(): Boolean = isStarted

    override fun getState(): Int = state

    /**
     * Exposes the screen stack as the WorkflowNavigator; it is null before any screens are applied
     * and after reset.
     */
    override fun getWidgetDescription(): WorkflowNavigator? = screenStack

    override fun getNavigator(): NetworkNavigator = stateEditor

    override fun getActionsDelegate(): ActivityCallbacks = actionsDelegate

    override fun setActionsDelegate(actionsDelegate: ActivityCallbacks) {
        this.actionsDelegate = actionsDelegate
    }

    override fun getProcessor(): WidgetProcessor = widgetProcessor

    override fun getHandler(): WorkflowHandler = workflowHandler

    /** The last applied response, as the state editor and the response mapper read it. */
    val lastResponse: WorkflowResponse?
        get() = response

    /** The running process's id (pid), null until a response has carried one. */
    val id: String?
        get() = pid

    /** The state editor resets the state to 0 when it sends a request. */
    internal var currentStateCode: Int
        get() = state
        set(value) {
            // Writes straight to state, so currentStateCode and getState always read the same
            // value.
            state = value
        }

    /** A response from the state editor's request; true when the caller must finish and reset. */
    internal fun handleResponse(currentResponse: WorkflowResponse): Boolean = updateResponse(currentResponse)
}
