/*
 * Routes a Starter.Model to the WorkflowController. External models send their workflow request
 * for the named flow, and internal models start the controller. isStarted reports the controller's
 * own state.
 */
package action;

import app.workflow.ki1.WorkflowController;

import ru.melrano.mobile.core.efs.workflow2.engine.api.starter.Starter;

public final class SdkStarter implements StarterHandler {
    public final WorkflowController starter;

    public SdkStarter(WorkflowController workflowController) {
        this.starter = workflowController;
    }

    @Override // action.StarterHandler
    public final void handle(Starter.Model model) {
        boolean z = model instanceof Starter.Model.External;
        WorkflowController workflowController = this.starter;
        if (z) {
            Starter.Model.External external = (Starter.Model.External) model;
            workflowController.sendRequest(external.getFlowName(), external.getWorkflowRequest());
        } else if (model instanceof Starter.Model.Internal) {
            workflowController.start();
        }
    }

    @Override // action.StarterHandler
    public final boolean isStarted() {
        return this.starter.isStarted();
    }
}
