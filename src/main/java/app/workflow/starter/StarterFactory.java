/*
 * Entry point of the starter chain: holds the workflow dependencies and, for each feature
 * component, creates a StarterBinder bound to it.
 */
package app.workflow.starter;

import app.features2.FeatureComponent;
import ui.select.WorkflowApiSource;
import workflowapi.WorkflowApiContract;

public final class StarterFactory implements WorkflowApiContract {
    public final WorkflowApiSource dependencies;

    public StarterFactory(WorkflowApiSource dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public StarterBinder create(FeatureComponent feature) {
        // Returns a new binder on every call.
        return new StarterBinder(dependencies, feature);
    }

}
