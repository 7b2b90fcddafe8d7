package inv.feature.infoservice.analyticselection.api.domain.model

/** SolleVelNotFoundException under the name that the first commit's imports give it. */
typealias SolleVelNotFoundException = inv.feature.infoservice.sollevel.api.domain.model.SolleVelNotFoundException
