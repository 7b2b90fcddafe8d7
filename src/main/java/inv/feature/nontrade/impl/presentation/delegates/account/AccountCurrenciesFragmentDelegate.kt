package inv.feature.nontrade.impl.presentation.delegates.account

/** AccountCurrenciesFragmentDelegate under the name that the first commit's imports give it. */
typealias AccountCurrenciesFragmentDelegate = inv.feature.briritia.impl.presentation.delegates.account.AccountCurrenciesFragmentDelegate
