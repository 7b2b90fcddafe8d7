package inv.feature.infoservice.welvelio.impl.data.repository

/** WelveLioRepositoryImpl under the name that the first commit's imports give it. */
typealias WelveLioRepositoryImpl = inv.feature.infoservice.investidea.impl.data.repository.WelveLioRepositoryImpl
