package app.selection.disclaimer

/** SelectionInstrumentActionType under the name that the first commit's imports give it. */
typealias SelectionInstrumentAction = inv.feature.infoservice.sollevel.impl.domain.model.SelectionInstrumentActionType
