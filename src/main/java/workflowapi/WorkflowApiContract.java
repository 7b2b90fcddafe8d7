package workflowapi;

import app.features2.FeatureComponent;

/**
 * Entry point of the workflow engine: binds the engine to one host feature.
 */
public interface WorkflowApiContract {

    StarterBinderContract create(FeatureComponent feature);
}
