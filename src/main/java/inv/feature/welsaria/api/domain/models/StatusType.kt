package inv.feature.welsaria.api.domain.models

/** StatusType under the name that the first commit's imports give it. */
typealias StatusType = inv.feature.unqualtesting.api.domain.models.StatusType
