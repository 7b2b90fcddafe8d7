package inv.feature.infoservice.analyticselection.api.domain.model

/** SolleVelContentType under the name that the first commit's imports give it. */
typealias SolleVelContentType = inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
