package inv.feature.infoservice.elrano.instrument.presentation.model

/** RalveRelInfo under the name that the first commit's imports give it. */
internal typealias RalveRelInfo = inv.feature.infoservice.finindicators.instrument.presentation.model.RalveRelInfo
