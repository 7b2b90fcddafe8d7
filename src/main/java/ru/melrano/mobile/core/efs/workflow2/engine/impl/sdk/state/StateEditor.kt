/*
 * Sends workflow events to the repository and applies the outcome to the state machine and its
 * screen listener. doEvent builds the request from the event and widget data, then either hands it
 * to executeRequest or navigates locally without a network call. executeRequest shows a progress
 * dialog, runs the call on the IO scheduler and handles the result on the main scheduler,
 * navigating with the pending uriBuilder or a closing-and-resetting URI. State shared between the
 * two is uriBuilder (set in doEvent, consumed in the response callback) and the isProcessing gate,
 * which the debounced processingState stream reopens.
 */
package ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.state

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiConsumer
import io.reactivex.processors.BehaviorProcessor

import java.util.concurrent.TimeUnit

import app.dismiss.Dismissible
import app.currency3.UiHelpers
import app.workflow.ki1.WorkflowHolder
import ui.refresh.Refreshable
import efs.workflow.SchedulersProvider
import app.workflow.ScreenHolder

import ru.melrano.mobile.core.efs.workflow2.models.data.DocumentProperties
import ru.melrano.mobile.core.efs.workflow2.models.data.EventData
import ru.melrano.mobile.core.efs.workflow2.models.data.UriData
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowDataException
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRepository
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse
import ru.melrano.mobile.core.efs.workflow2.models.factory.UriDataFactory
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.NetworkNavigator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetsNotReadyException

internal class StateEditor(
    private val stateMachine: WorkflowStateMachineImpl,
    private val repository: WorkflowRepository,
    private val schedulers: SchedulersProvider,
    private val dataExceptionHandler: Dismissible,
    private val documentHandler: WorkflowHolder,
    private val widgetsHandler: Refreshable,
    debounceMillis: Long
) : NetworkNavigator {

    private val disposables = CompositeDisposable()
    /**
     * doEvent pushes false here on every accepted event, so after the debounce the subscriber
     * writes false back to isProcessing.
     */
    private val processingState: BehaviorProcessor<Boolean> = BehaviorProcessor.create()
    /**
     * Pending navigation target, read after a successful response or during local navigation and
     * then set back to null.
     */
    private var uriBuilder: UriData.Builder? = null
    /**
     * Set to true at once in doEvent, so events that arrive before the debounce fires are dropped,
     * not queued.
     */
    private var isProcessing = false

    init {
        // Events are accepted again once the debounce interval has passed without a new event.
        processingState
            .debounce(debounceMillis, TimeUnit.MILLISECONDS, schedulers.computationScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe(
                { isProcessing = it },
                { processError(it) }
            )
    }

    /**
     * A null response without an error leaves the screen on the progress dialog, because neither
     * branch of the callback runs.
     */
    private fun executeRequest(single: Single<WorkflowResponse?>, event: EventData?) {
        stateMachine.currentStateCode = 0
        stateMachine.stateListener?.let {
            val screen = stateMachine.screenStack?.current?.screen
            val holder = ScreenHolder()
            holder.screen = screen
            holder.callback = event
            it.showDialog(ScreenHolder.ScreenHolderImpl(screen, event))
        }

        // Drops any request still in flight, so only the latest request's result can navigate or
        // report an error.
        disposables.clear()
        val disposable = single
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe(BiConsumer { workflowResponse: WorkflowResponse?, error: Throwable? ->
                if (error != null) {
                    processError(error)
                } else if (workflowResponse != null && stateMachine.handleResponse(workflowResponse)) {
                    // A pending target is always finished and reset after a server response, even
                    // when the command was not EXIT.
                    uriBuilder?.let {
                        it.needToFinish(true)
                        it.needToReset(true)
                        stateMachine.stateListener?.goTo(it.build())
                        uriBuilder = null
                    } ?: stateMachine.stateListener?.goTo(UriDataFactory.getClosingAndResetingUriData())
                }
            })

        disposables.add(disposable)
    }

    private fun processError(e: Throwable) {
        // If no state listener is set, nothing is shown for the error beyond this dismissal.
        if (e is WorkflowDataException) {
            dataExceptionHandler.dismiss()
        }

        val listener = stateMachine.stateListener
        if (listener != null) {
            val response = stateMachine.errorMapper.map(e)
            // A reset happens only when the mapper returns a response and that response is not
            // successful; a null mapping skips both clearState and reset.
            response?.let {
                listener.clearState()
                if (!it.isSuccess) {
                    stateMachine.reset()
                }
            }
            // Re-shows the current step (WorkflowStepNavigator.showSuccess), which replaces the
            // progress sheet shown by executeRequest.
            stateMachine.stateListener?.showSuccess()
            listener.showError()
        }
    }

    override fun custom(event: NetworkNavigator.CustomEvent) {
        // Unlike doEvent, this path ignores the isProcessing gate, passes no event to the progress
        // dialog, and leaves uriBuilder unchanged.
        executeRequest(event.doEvent(repository, stateMachine.lastResponse), null)
    }

    override fun doEvent(data: EventData) {
        if (isProcessing) {
            return
        }
        isProcessing = true
        processingState.onNext(false)

        var loadScreenForced = true
        var request: Map<String, Any>? = null
        var eventName: String? = data.name
        val command = data.cmd
        val nextId = data.uri
        var documentProperties: DocumentProperties? = null

        uriBuilder = null

        stateMachine.screenStack?.let { screenStack ->
            UiHelpers.buildConfig {
                method = screenStack.state.screen.analyticsProperty
                name(eventName)
                body = data.analyticData
            }
            stateMachine.handler.handleSuccess()
        }

        // Example: with history [current, B DONE, C ACTIVE] the event name becomes C's id; if no
        // entry matches, it becomes null and is later sent as an empty string.
        if ("ROLLBACK".equals(command, ignoreCase = true)) {
            // Rollback targets the first active history entry after the current one.
            eventName =
                stateMachine.lastResponse?.body?.history?.asSequence()
                    ?.drop(1)
                    ?.find { it.status == "ACTIVE" }
                    ?.id
        }
        // Example: uri "step2" with cmd "NEXT" targets step2 without finishing; cmd "EXIT" with no
        // uri still builds a target that finishes and resets.
        val hasNavigation = !data.uri.isNullOrEmpty() || "EXIT".equals(data.cmd, ignoreCase = true)
        if (hasNavigation) {
            uriBuilder = UriData.builder()
                .setUri(nextId)
                .needToFinish("EXIT".equals(command, ignoreCase = true))
                .needToReset("EXIT".equals(command, ignoreCase = true))
        }

        try {
            // The copy lets widget data be merged without changing data.additionalData.
            request = data.additionalData.toMutableMap()
            if (data.isGoingToRetrieveData) {
                request.putAll(stateMachine.collectWidgetData(data.isForce))
            }
            // An empty map is sent as a null request body.
            if (request.isEmpty()) {
                request = null
            }
        } catch (e: WidgetsNotReadyException) {
            e.toString()
            widgetsHandler.refresh()
            request = null
            loadScreenForced = false
        }

        // Example: retrieval requested, isForce false, widgets not ready and a stack present means
        // no request and no local navigation, only a widget refresh.
        if ((stateMachine.screenStack == null || loadScreenForced || !data.isGoingToRetrieveData
                    || data.isForce) && !command.isNullOrEmpty()
        ) {
            val id = stateMachine.id ?: ""
            val into = eventName ?: ""
            if (data.documentProperties != null) {
                documentProperties = data.documentProperties
            }
            executeRequest(
                repository.doEvent(
                    command,
                    id,
                    into,
                    WorkflowRequest(request, documentProperties)
                ).toSingle(), data
            )
        } else {
            // Navigation without a server call needs a target and either isForce or widgets that
            // were ready.
            if (hasNavigation && (data.isForce || loadScreenForced)) {
                uriBuilder?.let {
                    stateMachine.stateListener?.goTo(it.build())
                    uriBuilder = null
                } ?: stateMachine.stateListener?.goTo(UriDataFactory.getClosingAndResetingUriData())
            }
        }
    }

    override fun interruptNavigation() {
        // Cancels only the in-flight request; isProcessing and uriBuilder keep their values.
        disposables.clear()
    }

}
