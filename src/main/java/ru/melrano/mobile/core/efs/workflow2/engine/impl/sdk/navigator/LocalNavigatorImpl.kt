/*
 * Moves a workflow forward, back or to a URI. Next moves and widget URI moves need the current
 * state to be valid or the request to be forced. Each step change is tracked and then handed to
 * onStepUpdated.
 */
package ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.navigator

import app.currency3.UiHelpers
import app.workflow.navigation.ScreenState
import app.workflow.navigation.WorkflowNavigator
import ru.melrano.mobile.core.efs.workflow2.models.data.UriData
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetUriData
import ru.melrano.mobile.core.efs.workflow2.models.factory.UriDataFactory
import ru.melrano.mobile.core.efs.workflow2.processor.models.presentation.LocalNavigationData.BackNavigationData
import ru.melrano.mobile.core.efs.workflow2.processor.models.presentation.LocalNavigationData.NextNavigationData
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.LocalNavigator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.OnStepUpdated
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.UriNavigator
import workflow.WorkflowCallbacks
import workflow.WorkflowHandler

class LocalNavigatorImpl(
    private val navigation: WorkflowNavigator,
    private val uriNavigator: UriNavigator,
    private val onStepUpdated: OnStepUpdated,
    private val analytics: WorkflowCallbacks,
) : LocalNavigator {

    override fun isFirst(): Boolean = navigation.state.isFirst

    override fun isLast(): Boolean = navigation.state.isLast

    override fun back() {
        back(BackNavigationData())
    }

    override fun goTo(data: WidgetUriData) {
        // A null isForce counts as not forced, and the analytics event is sent only when the move
        // goes ahead.
        if (navigation.state.isValid() || data.isForce == true) {
            sendAnalyticEvent(data.eventName, data.analyticData)
            goTo(UriDataFactory.getUriData(data.uri))
        }
    }

    override fun back(data: BackNavigationData) {
        // Sent before navigating, so the event carries the analytics property of the screen being
        // left, and it is sent even when no move follows.
        sendAnalyticEvent(data.eventName, data.analyticData)
        // An explicit screenId jumps straight there, even from the first screen; without one, back
        // is skipped on the first screen.
        data.screenId?.let { screenId ->
            navigation.navigateTo(screenId).also {
                trackStep(it)
                onStepUpdated.onNewStep(it)
            }
        } ?: run {
            if (!navigation.state.isFirst) {
                navigation.back().also {
                    trackStep(it)
                    onStepUpdated.onNewStep(it)
                }
            }
        }
    }

    /**
     * Passes straight to the URI navigator, with no validity check or analytics.
     */
    override fun goTo(data: UriData) {
        uriNavigator.goTo(data)
    }

    private fun trackStep(data: ScreenState) {
        val handler = analytics
        // Steps are tracked only when the callbacks object is a WorkflowHandler; otherwise nothing
        // is recorded.
        if (handler is WorkflowHandler) {
            handler.trackStepUpdated(data.screen.analyticsProperties)
        }
    }

    override fun next(data: NextNavigationData) {
        // Sent before the validity check, so a blocked next or a next on the last screen still
        // reports the event.
        sendAnalyticEvent(data.eventName, data.analyticData)
        if (navigation.state.isValid() || data.force) {
            // With a screenId the jump ignores isLast; without one, next is skipped on the last
            // screen.
            data.screenId?.let { screenId ->
                navigation.navigateTo(screenId).also {
                    trackStep(it)
                    onStepUpdated.onNewStep(it)
                }
            } ?: run {
                if (navigation.state.isLast.not()) {
                    navigation.next().also {
                        trackStep(it)
                        onStepUpdated.onNewStep(it)
                    }
                }
            }
        }
    }

    private fun sendAnalyticEvent(
        eventName: String?,
        analyticData: String?,
    ) {
        UiHelpers.buildConfig {
            name(eventName)
            body = analyticData
            method = navigation.state.screen.analyticsProperty
        }
        analytics.handleSuccess()
    }
}
