package inv.feature.infoservice.analyticselection.impl.presentation.model

/** QualificationDeeplinkException under the name that the first commit's imports give it. */
typealias QualificationDeeplinkException = inv.feature.infoservice.sollevel.impl.presentation.model.QualificationDeeplinkException
