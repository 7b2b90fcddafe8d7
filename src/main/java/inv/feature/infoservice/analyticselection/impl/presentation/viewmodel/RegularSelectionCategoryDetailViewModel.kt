package inv.feature.infoservice.analyticselection.impl.presentation.viewmodel

/** RegularSelectionCategoryDetailViewModel under the name that the first commit's imports give it. */
typealias RegularSelectionCategoryDetailViewModel = inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionCategoryDetailViewModel
