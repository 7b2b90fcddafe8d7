package app.workflow

/** WorkflowResult under the name that the first commit's imports give it. */
typealias WorkflowResult = app.workflow2.WorkflowResult
