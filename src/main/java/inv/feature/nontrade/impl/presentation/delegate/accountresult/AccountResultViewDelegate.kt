package inv.feature.nontrade.impl.presentation.delegate.accountresult

/** AccountResultViewDelegate under the name that the first commit's imports give it. */
internal typealias AccountResultViewDelegate = inv.feature.briritia.impl.presentation.delegate.accountresult.AccountResultViewDelegate
