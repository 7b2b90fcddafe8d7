package inv.feature.melmero.impl.domain.repository

/** TradeDynamicDataRepositoryImpl under the name that the first commit's imports give it. */
typealias TradeDynamicDataRepositoryImpl = inv.feature.tradeoperations.impl.domain.repository.TradeDynamicDataRepositoryImpl
