/*
 * Sets up the monitoring agent once per process, before the base onCreate runs. Settings come from
 * the agent if it has them, or else from defaults, and they control debug logging and session
 * tracking. In an isolated process setup stops there. Otherwise the agent is started if needed,
 * and when tracking is on and a controller exists, a periodic timer, a session tracker and session
 * state are attached to that controller.
 */
package ru.melrano.sberinvestor

import agent.Agent
import agent.AgentComponents
import agent.ClockProvider
import agent.DebugFlags
import agent.Timer
import android.app.Application
import com.dynatrace.android.callback.CallbackCore
import com.dynatrace.android.callback.CallbackState
import configuration.RuntimePropertiesFactory
import identity.IdentifierProvider
import logging.AgentUtils
import reference.Reference
import session.SessionState
import timing.TimingSource
import tracking.SessionTracker
import tracking.TimerFactory

/**
 * Приложение
 */
class App : Application() {

    override fun onCreate() {
        val callbackLevel = CallbackState.level
        var properties = RuntimePropertiesFactory.createDefault()
        val initialized = CallbackCore.initialized
        val application = applicationContext as Application
        // getAndSet(true) flips the shared flag atomically, so only the first call in the process
        // runs the setup. Later calls go straight to super.onCreate.
        if (!CallbackCore.initialized.getAndSet(true)) {
            val agent = Agent.instance
            val agentProperties = agent.properties
            // Properties held by the agent replace the defaults completely. If the agent has none,
            // the factory defaults stay in effect.
            if (agentProperties != null) {
                properties = agentProperties
            }
            if (properties.debugLogging) {
                DebugFlags.enabled = true
            }
            CallbackCore.configuration = properties
            if (DebugFlags.enabled) {
                AgentUtils.log("Runtime properties: " + CallbackCore.configuration)
            }
            if (AgentUtils.isIsolatedProcess()) {
                if (DebugFlags.enabled) {
                    AgentUtils.log("Isolated service detected. Monitoring deactivated for this process")
                }
            } else {
                // A non-null context counts as an agent that is already running, so start is not
                // called again.
                if (agent.context == null) {
                    agent.start(application, CallbackCore.configuration)
                }
                if (CallbackCore.configuration.sessionTrackingEnabled) {
                    val sessionHolder = AgentComponents.sessionHolder
                    val clock = ClockProvider.instance
                    if (sessionHolder.controller != null) {
                        val timingSource = TimingSource(clock)
                        val trackingStart = timingSource.now()
                        val sessionStart = timingSource.now()
                        var applicationId = Agent.applicationId
                        // An absent id is tracked under the literal "null"
                        if (applicationId == null || applicationId.isEmpty()) {
                            applicationId = "null"
                        }
                        val controller = sessionHolder.controller
                        // The timer begins at the tracking timestamp. It is keyed by the
                        // identifier that the controller's provider resolves for the application
                        // id, which may be the literal fallback.
                        val timer = TimerFactory.create(
                            trackingStart,
                            (controller.dependencies.provider as IdentifierProvider).resolve(applicationId)
                        )
                        val timerReference = Reference(timer)
                        timer.setPeriod(5000)
                        val tracker = SessionTracker(applicationId, timerReference, controller)
                        (tracker.timerReference.value as Timer).addListener(tracker)
                        AgentComponents.trackers.register(tracker)
                        val state = SessionState.Data()
                        state.id = applicationId
                        state.startTime = sessionStart
                        state.timerReference = timerReference
                        state.tracker = tracker
                        // State is assigned first, so the controller already holds the id, start
                        // time, timer and tracker when its lifecycle callbacks are registered.
                        controller.state = state
                        controller.application.registerActivityLifecycleCallbacks(controller.lifecycleCallbacks)
                    }
                }
            }
        }
        super.onCreate()
    }
}
