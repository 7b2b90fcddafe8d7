package inv.feature.nontrade.impl.presentation.navigation

/** AccountsTransferScreen under the name that the first commit's imports give it. */
typealias AccountsTransferScreen = inv.feature.briritia.impl.presentation.navigation.AccountsTransferScreen
