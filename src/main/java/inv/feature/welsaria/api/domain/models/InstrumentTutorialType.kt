package inv.feature.welsaria.api.domain.models

/** InstrumentTutorialType under the name that the first commit's imports give it. */
typealias InstrumentTutorialType = inv.feature.unqualtesting.api.domain.models.InstrumentTutorialType
