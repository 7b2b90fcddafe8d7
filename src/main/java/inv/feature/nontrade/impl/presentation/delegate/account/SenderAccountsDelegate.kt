package inv.feature.nontrade.impl.presentation.delegate.account

/** SenderAccountsDelegate under the name that the first commit's imports give it. */
typealias SenderAccountsDelegate = inv.feature.briritia.impl.presentation.delegate.account.SenderAccountsDelegate
