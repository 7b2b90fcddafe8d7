package inv.feature.briritia.impl.presentation.fragment.accounts.transfer

/** AccountsTransferFragment under the name that the first commit's imports give it. */
internal typealias AccountsTransferFragment = inv.feature.nontrade.impl.presentation.fragment.accounts.transfer.AccountsTransferFragment
