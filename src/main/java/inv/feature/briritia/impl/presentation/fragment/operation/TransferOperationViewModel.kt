package inv.feature.briritia.impl.presentation.fragment.operation

/** TransferOperationViewModel under the name that the first commit's imports give it. */
internal typealias TransferOperationViewModel = inv.feature.nontrade.impl.presentation.fragment.operation.TransferOperationViewModel
