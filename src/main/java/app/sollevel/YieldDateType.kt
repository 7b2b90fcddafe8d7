package app.sollevel

/** YieldDateType under the name that the first commit's imports give it. */
typealias YieldDateType = inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.YieldDateType
