/*
 * Binds workflow dependencies to one feature component and creates WorkflowStarter objects for it.
 * StarterFactory creates the binder, and each WorkflowStarter then launches the workflow fragment.
 */
package app.workflow.starter;

import app.features2.FeatureComponent;
import kotlin.jvm.functions.Function1;
import ru.melrano.mobile.core.efs.workflow2.engine.api.starter.Starter;
import ui.select.WorkflowApiSource;
import workflowapi.StarterBinderContract;

public final class StarterBinder implements StarterBinderContract {
    public final WorkflowApiSource dependencies;
    public final FeatureComponent host;

    public StarterBinder(WorkflowApiSource dependencies, FeatureComponent host) {
        this.dependencies = dependencies;
        this.host = host;
    }

    @Override
    public WorkflowStarter createStarter(Function1<? super Starter, ? extends Starter.Model> modelFactory) {
        // Each call returns a new starter; the model factory is stored and invoked only at launch.
        return new WorkflowStarter(dependencies, host, modelFactory);
    }

}
