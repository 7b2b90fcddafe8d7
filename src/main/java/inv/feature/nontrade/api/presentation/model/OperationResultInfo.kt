package inv.feature.nontrade.api.presentation.model

/** OperationResultInfo under the name that the first commit's imports give it. */
typealias OperationResultInfo = inv.feature.briritia.api.presentation.model.OperationResultInfo
