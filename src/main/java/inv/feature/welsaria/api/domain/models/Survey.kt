package inv.feature.welsaria.api.domain.models

/** Survey under the name that the first commit's imports give it. */
typealias Survey = inv.feature.unqualtesting.api.domain.models.Survey
