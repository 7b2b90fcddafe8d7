package inv.feature.nontrade.impl.presentation.navigation

/** NewOperationScreen under the name that the first commit's imports give it. */
typealias NewOperationScreen = inv.feature.briritia.impl.presentation.navigation.NewOperationScreen
