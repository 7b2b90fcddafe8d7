package inv.feature.briritia.api.presentation.navigation

/** OperationScreen under the name that the first commit's imports give it. */
typealias OperationScreen = inv.feature.nontrade.api.presentation.navigation.OperationScreen
