package inv.feature.infoservice.elrano.instrument.presentation.viewmodel

/** FinancialIndicatorsPeriodsViewModel under the name that the first commit's imports give it. */
internal typealias FinancialIndicatorsPeriodsViewModel = inv.feature.infoservice.finindicators.instrument.presentation.viewmodel.FinancialIndicatorsPeriodsViewModel
