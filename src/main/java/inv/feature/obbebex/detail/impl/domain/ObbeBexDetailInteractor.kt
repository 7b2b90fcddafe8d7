package inv.feature.obbebex.detail.impl.domain

/** ObbeBexDetailInteractor under the name that the first commit's imports give it. */
typealias ObbeBexDetailInteractor = inv.feature.margintrade.detail.impl.domain.ObbeBexDetailInteractor
