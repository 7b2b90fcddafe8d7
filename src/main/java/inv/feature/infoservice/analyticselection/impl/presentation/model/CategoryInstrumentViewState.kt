package inv.feature.infoservice.analyticselection.impl.presentation.model

/** CategoryInstrumentViewState under the name that the first commit's imports give it. */
typealias CategoryInstrumentViewState = inv.feature.infoservice.sollevel.impl.presentation.model.CategoryInstrumentViewState
