package inv.feature.nontrade.impl.presentation.navigation

/** AccountsTopupScreen under the name that the first commit's imports give it. */
typealias AccountsTopupScreen = inv.feature.briritia.impl.presentation.navigation.AccountsTopupScreen
