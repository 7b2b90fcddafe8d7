package inv.feature.nontrade.impl.presentation.delegates.currency

/** CurrencyFragmentDelegate under the name that the first commit's imports give it. */
internal typealias CurrencyFragmentDelegate = inv.feature.briritia.impl.presentation.delegates.currency.CurrencyFragmentDelegate
