package inv.feature.welsaria.api.presentation.navigation

/** QualifiedInstrumentDialogScreen under the name that the first commit's imports give it. */
typealias QualifiedInstrumentDialogScreen = inv.feature.unqualtesting.api.presentation.navigation.QualifiedInstrumentDialogScreen
