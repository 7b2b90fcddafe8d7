package inv.feature.infoservice.analyticselection.api.presentation.navigation

/** RegularSelectionCategoryScreen under the name that the first commit's imports give it. */
typealias RegularSelectionCategoryScreen = inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionCategoryScreen
