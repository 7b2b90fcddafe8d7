package inv.feature.velnotro.impl.data

/** VelnoTroRepositoryImpl under the name that the first commit's imports give it. */
internal typealias VelnoTroRepositoryImpl = inv.feature.corpactions.impl.data.VelnoTroRepositoryImpl
