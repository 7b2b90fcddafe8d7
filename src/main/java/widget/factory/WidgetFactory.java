/*
 * Builds a WorkflowValidateResult from a WorkflowResult and an error flag.
 */
package widget.factory;

import app.workflow2.WorkflowResult;
import app.workflow2.WorkflowValidateResult;

public interface WidgetFactory {

    WorkflowValidateResult create(WorkflowResult workflowResult, boolean isError);
}
