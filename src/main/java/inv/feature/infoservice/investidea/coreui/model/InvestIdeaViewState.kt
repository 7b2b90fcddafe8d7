package inv.feature.infoservice.investidea.coreui.model

/** AdapterItem under the name that the first commit's imports give it. */
typealias InvestIdeaViewState = app.welvelio.state.AdapterItem
