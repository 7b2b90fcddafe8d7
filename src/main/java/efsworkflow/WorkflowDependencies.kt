package efsworkflow

import app.features2.FeatureComponent
import app.flags2.Flag
import app.flow.DialogPresenter
import app.workflow.ki1.WorkflowController

/**
 * What a host feature hands to the EFS workflow engine: the feature's workflow controller, the
 * presenter that shows the workflow's screens and dialogs, and the feature's flag.
 */
class WorkflowDependencies(
    private val workflowController: WorkflowController,
    private val dialogPresenter: DialogPresenter,
    private val flag: Flag,
) : FeatureComponent {

    override fun getDialogPresenter(): DialogPresenter = dialogPresenter

    override fun getFlag(): Flag = flag

    override fun getWorkflowController(): WorkflowController = workflowController
}
