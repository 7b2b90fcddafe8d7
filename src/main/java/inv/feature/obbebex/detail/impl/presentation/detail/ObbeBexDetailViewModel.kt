package inv.feature.obbebex.detail.impl.presentation.detail

/** ObbeBexDetailViewModel under the name that the first commit's imports give it. */
internal typealias ObbeBexDetailViewModel = inv.feature.margintrade.detail.impl.presentation.detail.ObbeBexDetailViewModel
