package listener

/** ActionHandler under the name that the first commit's imports give it. */
typealias WorkflowListener = action.ActionHandler
