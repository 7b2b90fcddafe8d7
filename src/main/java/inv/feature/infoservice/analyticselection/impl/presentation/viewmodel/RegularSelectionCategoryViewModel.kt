package inv.feature.infoservice.analyticselection.impl.presentation.viewmodel

/** RegularSelectionCategoryViewModel under the name that the first commit's imports give it. */
typealias RegularSelectionCategoryViewModel = inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionCategoryViewModel
