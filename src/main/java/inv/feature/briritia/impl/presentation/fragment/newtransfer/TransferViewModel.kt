package inv.feature.briritia.impl.presentation.fragment.newtransfer

/** TransferViewModel under the name that the first commit's imports give it. */
internal typealias TransferViewModel = inv.feature.nontrade.impl.presentation.fragment.newtransfer.TransferViewModel
