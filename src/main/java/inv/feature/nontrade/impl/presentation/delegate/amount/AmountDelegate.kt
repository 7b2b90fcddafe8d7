package inv.feature.nontrade.impl.presentation.delegate.amount

/** AmountDelegate under the name that the first commit's imports give it. */
typealias AmountDelegate = inv.feature.briritia.impl.presentation.delegate.amount.AmountDelegate
