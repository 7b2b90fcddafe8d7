package inv.feature.nontrade.api.presentation.model

/** TransferOperationInfo under the name that the first commit's imports give it. */
typealias TransferOperationInfo = inv.feature.briritia.api.presentation.model.TransferOperationInfo
