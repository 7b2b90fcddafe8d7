package inv.feature.briritia.impl.presentation.fragment.newtransfer

/** TransferFragment under the name that the first commit's imports give it. */
typealias TransferFragment = inv.feature.nontrade.impl.presentation.fragment.newtransfer.TransferFragment
