package inv.feature.tradeoperations.impl.presentation.cells.account

/** AccountDetailCell under the name that the first commit's imports give it. */
internal typealias AccountDetailCell = inv.feature.melmero.impl.presentation.cells.account.AccountDetailCell
