package inv.feature.infoservice.sollevel.impl.presentation.fragment

/** RegularSelectionCategoryPageFragment under the name that the first commit's imports give it. */
internal typealias RegularSelectionCategoryPageFragment = inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryPageFragment
