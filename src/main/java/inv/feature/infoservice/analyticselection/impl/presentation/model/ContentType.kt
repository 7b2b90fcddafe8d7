package inv.feature.infoservice.analyticselection.impl.presentation.model

/** SolleVelContentType under the name that the first commit's imports give it. */
typealias ContentType = inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
