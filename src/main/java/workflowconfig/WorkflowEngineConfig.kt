package workflowconfig

/** RequiredFeatureApi under the name that the first commit's imports give it. */
typealias WorkflowEngineConfig = feature.api.RequiredFeatureApi
