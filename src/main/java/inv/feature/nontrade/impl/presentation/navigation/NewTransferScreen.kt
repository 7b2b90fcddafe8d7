package inv.feature.nontrade.impl.presentation.navigation

/** NewTransferScreen under the name that the first commit's imports give it. */
typealias NewTransferScreen = inv.feature.briritia.impl.presentation.navigation.NewTransferScreen
