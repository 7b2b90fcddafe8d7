package inv.feature.nontrade.impl.presentation.navigation

/** AccountsWithdrawScreen under the name that the first commit's imports give it. */
typealias AccountsWithdrawScreen = inv.feature.briritia.impl.presentation.navigation.AccountsWithdrawScreen
