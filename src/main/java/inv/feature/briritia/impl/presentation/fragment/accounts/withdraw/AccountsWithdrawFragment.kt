package inv.feature.briritia.impl.presentation.fragment.accounts.withdraw

/** AccountsWithdrawFragment under the name that the first commit's imports give it. */
internal typealias AccountsWithdrawFragment = inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw.AccountsWithdrawFragment
