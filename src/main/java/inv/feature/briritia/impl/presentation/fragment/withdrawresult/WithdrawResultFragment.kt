package inv.feature.briritia.impl.presentation.fragment.withdrawresult

/** WithdrawResultFragment under the name that the first commit's imports give it. */
typealias WithdrawResultFragment = inv.feature.nontrade.impl.presentation.fragment.withdrawresult.WithdrawResultFragment
