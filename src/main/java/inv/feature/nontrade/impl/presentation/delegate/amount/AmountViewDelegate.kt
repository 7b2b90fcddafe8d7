package inv.feature.nontrade.impl.presentation.delegate.amount

/** AmountViewDelegate under the name that the first commit's imports give it. */
internal typealias AmountViewDelegate = inv.feature.briritia.impl.presentation.delegate.amount.AmountViewDelegate
