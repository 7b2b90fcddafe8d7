package operationdetails

/** OperationDetailsViewState under the name that the first commit's imports give it. */
internal typealias BuybackOperationDetails = app.operation.details.OperationDetailsViewState
