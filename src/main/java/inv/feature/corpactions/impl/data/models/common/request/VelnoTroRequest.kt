package inv.feature.corpactions.impl.data.models.common.request

/** VelnoTroRequest under the name that the first commit's imports give it. */
typealias VelnoTroRequest = inv.feature.velnotro.impl.data.models.common.request.VelnoTroRequest
