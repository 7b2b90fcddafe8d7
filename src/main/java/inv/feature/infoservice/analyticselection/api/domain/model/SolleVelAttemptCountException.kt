package inv.feature.infoservice.analyticselection.api.domain.model

/** SolleVelAttemptCountException under the name that the first commit's imports give it. */
typealias SolleVelAttemptCountException = inv.feature.infoservice.sollevel.api.domain.model.SolleVelAttemptCountException
