package inv.feature.infoservice.elrano.impl.data

/** FinancialIndicatorsRepositoryImpl under the name that the first commit's imports give it. */
typealias FinancialIndicatorsRepositoryImpl = inv.feature.infoservice.finindicators.impl.data.FinancialIndicatorsRepositoryImpl
