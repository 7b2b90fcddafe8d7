package inv.feature.infoservice.analyticselection.api.presentation.navigation

/** RegularSelectionScreen under the name that the first commit's imports give it. */
typealias RegularSelectionScreen = inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionScreen
