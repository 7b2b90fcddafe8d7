package inv.feature.nontrade.impl.presentation.navigation

/** AgreementDetailDialogScreen under the name that the first commit's imports give it. */
typealias AgreementDetailDialogScreen = inv.feature.briritia.impl.presentation.navigation.AgreementDetailDialogScreen
