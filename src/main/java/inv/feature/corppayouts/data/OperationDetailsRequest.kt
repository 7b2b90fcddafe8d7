package inv.feature.corppayouts.data

/** OperationDetailsRequest under the name that the first commit's imports give it. */
internal typealias OperationDetailsRequest = inv.feature.raldanex.data.OperationDetailsRequest
