package inv.feature.velnotro.impl.data.exceptions

/** VelnoTroFetchException under the name that the first commit's imports give it. */
typealias VelnoTroFetchException = inv.feature.corpactions.impl.data.exceptions.VelnoTroFetchException
