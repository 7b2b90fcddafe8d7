package inv.workflow.engine.impl.di

// Outlines of WorkflowEngineFeatureImpl (part TOPb, session 13): the imports and definitions below are moved out
// unchanged, since they name classes that exist nowhere or wait outside the build. They go back into
// WorkflowEngineFeatureImpl.definitions when those compile. The state machine factory, the state and
// body handlers (StateHandler, ActionHandler), the actions delegate, the flow resolver and the widget
// provider went back in session 14; the host's own handler (states.DefaultState) stands for the WorkflowHandler below.


internal object WorkflowEngineFeatureImplOutlines {
    fun definitions(di: ScopeDSL) {
        di.apply {
            // the workflow handler (workflow.WorkflowHandler is an interface; no class implements it yet)
            scoped<WorkflowHandler> { WorkflowHandler() }
            // the dialog presenter (StrategyFactory has no createUniversalPresenter yet)
            scoped<DialogPresenter>(named("WORKFLOW_ENGINE_CORE")) {
                get<StrategyFactory>().createUniversalPresenter().getFragmentRouter()
            }
        }
    }
}
