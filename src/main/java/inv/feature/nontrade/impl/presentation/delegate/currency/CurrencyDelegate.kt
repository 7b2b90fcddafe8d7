package inv.feature.nontrade.impl.presentation.delegate.currency

/** CurrencyDelegate under the name that the first commit's imports give it. */
typealias CurrencyDelegate = inv.feature.briritia.impl.presentation.delegate.currency.CurrencyDelegate
