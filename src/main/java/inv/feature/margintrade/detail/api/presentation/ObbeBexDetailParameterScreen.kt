package inv.feature.margintrade.detail.api.presentation

/** ObbeBexDetailParameterScreen under the name that the first commit's imports give it. */
typealias ObbeBexDetailParameterScreen = inv.feature.obbebex.detail.api.presentation.ObbeBexDetailParameterScreen
