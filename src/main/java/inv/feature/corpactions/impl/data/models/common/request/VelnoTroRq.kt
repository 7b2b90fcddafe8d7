package inv.feature.corpactions.impl.data.models.common.request

/** VelnoTroRq under the name that the first commit's imports give it. */
typealias VelnoTroRq = inv.feature.velnotro.impl.data.models.common.request.VelnoTroRq
