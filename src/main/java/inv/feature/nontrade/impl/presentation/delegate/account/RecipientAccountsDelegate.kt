package inv.feature.nontrade.impl.presentation.delegate.account

/** RecipientAccountsDelegate under the name that the first commit's imports give it. */
internal typealias RecipientAccountsDelegate = inv.feature.briritia.impl.presentation.delegate.account.RecipientAccountsDelegate
