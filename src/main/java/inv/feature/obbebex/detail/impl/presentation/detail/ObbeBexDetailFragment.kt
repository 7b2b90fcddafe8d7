package inv.feature.obbebex.detail.impl.presentation.detail

/** ObbeBexDetailFragment under the name that the first commit's imports give it. */
typealias ObbeBexDetailFragment = inv.feature.margintrade.detail.impl.presentation.detail.ObbeBexDetailFragment
