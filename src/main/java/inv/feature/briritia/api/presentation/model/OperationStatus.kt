package inv.feature.briritia.api.presentation.model

/** OperationStatus under the name that the first commit's imports give it. */
typealias OperationStatus = inv.feature.nontrade.api.presentation.model.OperationStatus
