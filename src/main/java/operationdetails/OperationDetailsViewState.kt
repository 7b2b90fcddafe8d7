package operationdetails

/** OperationDetailsViewState under the name that the first commit's imports give it. */
internal typealias OperationDetailsViewState = app.operation.details.OperationDetailsViewState
