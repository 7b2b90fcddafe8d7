package inv.feature.corpactions.api.data.models

/** VelnoTroOrderResponse under the name that the first commit's imports give it. */
internal typealias VelnoTroOrderResponse = inv.feature.velnotro.api.data.models.VelnoTroOrderResponse
