package inv.feature.briritia.impl.presentation.fragment.accounts.withdraw

/** AccountsWithdrawViewModel under the name that the first commit's imports give it. */
internal typealias AccountsWithdrawViewModel = inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw.AccountsWithdrawViewModel
