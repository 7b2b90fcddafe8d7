package inv.feature.tradeoperations.impl.domain.repository

/** OrderCompositeRepositoryImpl under the name that the first commit's imports give it. */
internal typealias OrderCompositeRepositoryImpl = inv.feature.melmero.impl.domain.repository.OrderCompositeRepositoryImpl
