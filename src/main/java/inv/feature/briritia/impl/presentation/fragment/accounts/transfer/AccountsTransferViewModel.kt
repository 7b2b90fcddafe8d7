package inv.feature.briritia.impl.presentation.fragment.accounts.transfer

/** AccountsTransferViewModel under the name that the first commit's imports give it. */
internal typealias AccountsTransferViewModel = inv.feature.nontrade.impl.presentation.fragment.accounts.transfer.AccountsTransferViewModel
