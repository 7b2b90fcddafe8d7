package inv.feature.corpactions.impl.data.models.common.response

/** VelnoTroResponseData under the name that the first commit's imports give it. */
typealias VelnoTroResponseData = inv.feature.velnotro.impl.data.models.common.response.VelnoTroResponseData
