package inv.feature.welsaria.api.presentation.navigation

/** DifficultFilterHelpDialogScreen under the name that the first commit's imports give it. */
typealias DifficultFilterHelpDialogScreen = inv.feature.unqualtesting.api.presentation.navigation.DifficultFilterHelpDialogScreen
