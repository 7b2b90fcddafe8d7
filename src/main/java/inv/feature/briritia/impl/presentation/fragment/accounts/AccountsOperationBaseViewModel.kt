package inv.feature.briritia.impl.presentation.fragment.accounts

/** AccountsOperationBaseViewModel under the name that the first commit's imports give it. */
typealias AccountsOperationBaseViewModel = inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseViewModel
