/*
 * Handles each new workflow step: it reports analytics, connects the step's scope to the engine
 * and to a local navigator, dispatches the state to the widget action listener, and finally
 * publishes a ShowingScreenData. The local navigator it builds holds this object, so that
 * navigator's back and next moves call onNewStep again for every later screen. Observers read the
 * result through getStateLiveData.
 */
package ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk

import action.DialogEventDispatcher
import action.WidgetStateDelegate
import action.WorkflowLiveDataSource
import action.LiveUriNavigator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.currency3.UiHelpers
import app.telemetry.AppContext
import app.widget.WidgetActionListener
import app.workflow.ki1.WorkflowController
import app.workflow.navigation.ScreenState
import navigation2.CompositeNavigator
import navigation2.NavigatorAction
import navigation2.PresenterNavigator
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.ScreenData.ShowingScreenData
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.navigator.LocalNavigatorImpl
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.OnStepUpdated

class OnStepUpdatedImpl(
    private val stepEngine: WorkflowController,
    private val actionsDelegate: DialogEventDispatcher,
    private val uriNavigator: LiveUriNavigator,
    private val stepProcessor: WidgetActionListener,
    private val analytics: UiHelpers,
    private val stepLogger: WorkflowSdkHolder,
    private val scopeHandler: AppContext
) : OnStepUpdated, WorkflowLiveDataSource {

    private val screenLiveData: MutableLiveData<ScreenData> = MutableLiveData()
    private val newStepSignal: MutableLiveData<Unit> = MutableLiveData()

    override fun getStateLiveData(): LiveData<ScreenData>
        = screenLiveData

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    override fun onNewStep(screenState: ScreenState) {
        newStepSignal.setValue(Unit)

        // Sets the new screen's analytics property through buildConfig, then calls handleSuccess
        // on the engine's handler.
        stepEngine.handler.apply {
            UiHelpers.buildConfig {
                method = screenState.screen.analyticsProperty
            }
            handleSuccess()
        }

        screenState.scope.apply {
            // Inside this block actionsDelegate is the scope's own delegate
            stepEngine.actionsDelegate = getActionsDelegate()
            // Attaches this class's own delegate as the dialog listener of the scope's delegate;
            // the qualified this is needed because plain names resolve to the scope here.
            getActionsDelegate().attachDialogListener(this@OnStepUpdatedImpl.actionsDelegate)

            val localNavigator = CompositeNavigator(
                LocalNavigatorImpl(stepEngine.widgetDescription, uriNavigator, this@OnStepUpdatedImpl, stepEngine.handler),
                stepEngine.navigator,
                this
            )
            sendAction(NavigatorAction(PresenterNavigator(localNavigator)))
            stepProcessor.dispatch(screenState)
        }

        // Published last, after the scope is wired; isNewScreen is true unless the state is a
        // WidgetStateDelegate whose enabled is false.
        screenLiveData.setValue(ShowingScreenData(
            stepEngine.getStateName(),
            screenState.screen.type,
            screenState.screen,
            (screenState as? WidgetStateDelegate)?.enabled ?: true
        ))
    }
}
