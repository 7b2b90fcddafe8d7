package inv.feature.tradeoperations.impl.presentation.cells.account

/** AccountListCell under the name that the first commit's imports give it. */
internal typealias AccountListCell = inv.feature.melmero.impl.presentation.cells.account.AccountListCell
