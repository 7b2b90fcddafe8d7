package inv.feature.infoservice.analyticselection.api.presentation.navigation

/** RegularSelectionCategoryDetailScreen under the name that the first commit's imports give it. */
typealias RegularSelectionCategoryDetailScreen = inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionCategoryDetailScreen
