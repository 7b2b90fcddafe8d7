package inv.feature.infoservice.analyticselection.impl.presentation.navigation

/** RegularSelectionCategoryPageScreen under the name that the first commit's imports give it. */
typealias RegularSelectionCategoryPageScreen = inv.feature.infoservice.sollevel.impl.presentation.navigation.RegularSelectionCategoryPageScreen
