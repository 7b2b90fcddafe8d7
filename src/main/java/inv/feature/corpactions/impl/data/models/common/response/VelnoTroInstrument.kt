package inv.feature.corpactions.impl.data.models.common.response

/** VelnoTroInstrument under the name that the first commit's imports give it. */
typealias VelnoTroInstrument = inv.feature.velnotro.impl.data.models.common.response.VelnoTroInstrument
