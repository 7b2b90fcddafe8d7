/*
 * Dependencies a feature needs: a dialog presenter, a flag and a workflow controller.
 */
package app.features2;

import app.flags2.Flag;
import app.flow.DialogPresenter;
import app.workflow.ki1.WorkflowController;

public interface FeatureComponent {

    DialogPresenter getDialogPresenter();

    Flag getFlag();

    WorkflowController getWorkflowController();
}
