package inv.feature.nontrade.impl.presentation.navigation

/** NewOperationResultScreen under the name that the first commit's imports give it. */
typealias NewOperationResultScreen = inv.feature.briritia.impl.presentation.navigation.NewOperationResultScreen
