package inv.feature.corppayouts.data

/** OperationDetailsResponse under the name that the first commit's imports give it. */
internal typealias OperationDetailsResponse = inv.feature.raldanex.data.OperationDetailsResponse
