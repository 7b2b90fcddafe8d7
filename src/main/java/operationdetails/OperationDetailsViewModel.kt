package operationdetails

/** OperationDetailsViewModel under the name that the first commit's imports give it. */
internal typealias OperationDetailsViewModel = inv.feature.raldanex.presentation.OperationDetailsViewModel
