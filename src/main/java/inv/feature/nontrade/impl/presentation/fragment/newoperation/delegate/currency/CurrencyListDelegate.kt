package inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.currency

/** CurrencyListDelegate under the name that the first commit's imports give it. */
typealias CurrencyListDelegate = inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.currency.CurrencyListDelegate
