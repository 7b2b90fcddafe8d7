package inv.feature.nontrade.impl.presentation.delegate.account

/** AccountViewDelegate under the name that the first commit's imports give it. */
typealias AccountViewDelegate = inv.feature.briritia.impl.presentation.delegate.account.AccountViewDelegate
