package workflowapi;

import app.workflow.starter.WorkflowStarter;
import kotlin.jvm.functions.Function1;
import ru.melrano.mobile.core.efs.workflow2.engine.api.starter.Starter;

/**
 * Creates a starter that launches the workflow for the bound host feature.
 */
public interface StarterBinderContract {

    WorkflowStarter createStarter(Function1<? super Starter, ? extends Starter.Model> modelFactory);
}
