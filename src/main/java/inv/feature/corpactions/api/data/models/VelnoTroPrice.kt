package inv.feature.corpactions.api.data.models

/** VelnoTroPrice under the name that the first commit's imports give it. */
typealias VelnoTroPrice = inv.feature.velnotro.api.data.models.VelnoTroPrice
