package inv.feature.briritia.impl.presentation.delegates.currency

/** CurrencyViewModel under the name that the first commit's imports give it. */
internal typealias CurrencyViewModel = inv.feature.nontrade.impl.presentation.delegates.currency.CurrencyViewModel
