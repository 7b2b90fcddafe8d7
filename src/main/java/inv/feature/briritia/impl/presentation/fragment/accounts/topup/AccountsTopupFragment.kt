package inv.feature.briritia.impl.presentation.fragment.accounts.topup

/** AccountsTopupFragment under the name that the first commit's imports give it. */
internal typealias AccountsTopupFragment = inv.feature.nontrade.impl.presentation.fragment.accounts.topup.AccountsTopupFragment
