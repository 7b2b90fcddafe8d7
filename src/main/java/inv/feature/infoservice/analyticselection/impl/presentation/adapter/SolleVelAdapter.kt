package inv.feature.infoservice.analyticselection.impl.presentation.adapter

/** SolleVelAdapter under the name that the first commit's imports give it. */
internal typealias SolleVelAdapter = inv.feature.infoservice.sollevel.impl.presentation.adapter.SolleVelAdapter
