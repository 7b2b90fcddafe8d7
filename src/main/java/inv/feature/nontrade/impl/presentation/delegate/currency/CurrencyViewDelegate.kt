package inv.feature.nontrade.impl.presentation.delegate.currency

/** CurrencyViewDelegate under the name that the first commit's imports give it. */
typealias CurrencyViewDelegate = inv.feature.briritia.impl.presentation.delegate.currency.CurrencyViewDelegate
