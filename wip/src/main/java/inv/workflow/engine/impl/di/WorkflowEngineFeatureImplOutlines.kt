package inv.workflow.engine.impl.di

// Outlines of WorkflowEngineFeatureImpl (part TOPb, session 13): the imports and definitions below are moved out
// unchanged, since they name classes that exist nowhere or wait outside the build. They go back into
// WorkflowEngineFeatureImpl.definitions when those compile.

import callbackprovider.CallbackProvider
import app.workflow.bottomsheet.EfsWidgetProvider
import app.flow.FlowResolver
import listener.WorkflowListener
import resolver.FlowResultMapper
import money.resource.ResourceItemFactory
import workflow.factory.WorkflowStateMachineFactory
import efs.workflow.NoOpCallbackB
import wiring.WorkflowWiring

internal object WorkflowEngineFeatureImplOutlines {
    fun definitions(di: ScopeDSL) {
        di.apply {
            // the state machine factory (WorkflowStateMachineFactory: its wiring class and the state machine wait outside the build)
            scoped<WorkflowStateMachineFactory>(named("WORKFLOW_ENGINE_CORE")) {
                WorkflowStateMachineFactory()
            }
            // the workflow handler (workflow.WorkflowHandler is an interface; no class implements it yet)
            scoped<WorkflowHandler> { WorkflowHandler() }
            // WorkflowWiring (exists nowhere)
            scoped<WorkflowWiring> { WorkflowWiring() }
            // WorkflowListener (exists nowhere)
            scoped<WorkflowListener> { WorkflowListener() }
            // the dialog presenter (StrategyFactory has no createUniversalPresenter yet)
            scoped<DialogPresenter>(named("WORKFLOW_ENGINE_CORE")) {
                get<StrategyFactory>().createUniversalPresenter().getFragmentRouter()
            }
            // the callback provider (CallbackProvider and NoOpCallbackB exist nowhere)
            scoped<CallbackProvider>(named("WORKFLOW_ENGINE_CORE")) { NoOpCallbackB() }
            // the flow resolver (FlowResolver waits outside the build, FlowResultMapper exists nowhere)
            scoped<FlowResolver>(named("WORKFLOW_ENGINE_CORE")) { FlowResultMapper() }
            // the widget provider (EfsWidgetProvider and ResourceItemFactory wait outside the build)
            scoped<EfsWidgetProvider>(named("WORKFLOW_ENGINE_CORE")) { ResourceItemFactory() }
        }
    }
}
