package inv.feature.nontrade.impl.presentation.fragment.newtransfer

/** NewTransferAction under the name that the first commit's imports give it. */
typealias NewTransferAction = inv.feature.briritia.impl.presentation.fragment.newtransfer.NewTransferAction
