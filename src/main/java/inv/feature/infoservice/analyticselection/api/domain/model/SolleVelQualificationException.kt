package inv.feature.infoservice.analyticselection.api.domain.model

/** SolleVelQualificationException under the name that the first commit's imports give it. */
typealias SolleVelQualificationException = inv.feature.infoservice.sollevel.api.domain.model.SolleVelQualificationException
