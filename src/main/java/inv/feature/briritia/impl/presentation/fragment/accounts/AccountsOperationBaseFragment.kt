package inv.feature.briritia.impl.presentation.fragment.accounts

/** AccountsOperationBaseFragment under the name that the first commit's imports give it. */
typealias AccountsOperationBaseFragment<T> = inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseFragment<T>
