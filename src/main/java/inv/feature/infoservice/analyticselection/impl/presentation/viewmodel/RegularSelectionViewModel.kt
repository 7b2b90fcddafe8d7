package inv.feature.infoservice.analyticselection.impl.presentation.viewmodel

/** RegularSelectionViewModel under the name that the first commit's imports give it. */
internal typealias RegularSelectionViewModel = inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionViewModel
