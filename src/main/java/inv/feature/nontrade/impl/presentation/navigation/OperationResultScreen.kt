package inv.feature.nontrade.impl.presentation.navigation

/** OperationResultScreen under the name that the first commit's imports give it. */
typealias OperationResultScreen = inv.feature.briritia.impl.presentation.navigation.OperationResultScreen
