package inv.feature.infoservice.analyticselection.api.presentation.navigation

/** RegularNavigationInstrumentScreen under the name that the first commit's imports give it. */
typealias RegularNavigationInstrumentScreen = inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationInstrumentScreen
