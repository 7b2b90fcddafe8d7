package inv.feature.infoservice.analyticselection.impl.di

/** SolleVelFeatureImpl under the name that the first commit's imports give it. */
typealias SolleVelFeatureImpl = inv.feature.infoservice.sollevel.impl.di.SolleVelFeatureImpl
