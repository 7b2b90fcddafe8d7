package inv.feature.nontrade.api.presentation.model

/** OperationDetailInfo under the name that the first commit's imports give it. */
typealias OperationDetailInfo = inv.feature.briritia.api.presentation.model.OperationDetailInfo
