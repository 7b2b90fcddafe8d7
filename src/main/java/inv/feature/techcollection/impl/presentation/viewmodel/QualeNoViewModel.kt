package inv.feature.techcollection.impl.presentation.viewmodel

/** QualeNoViewModel under the name that the first commit's imports give it. */
typealias QualeNoViewModel = inv.feature.qualeno.impl.presentation.viewmodel.QualeNoViewModel
