package inv.feature.infoservice.finindicators.instrument.presentation.cell

/** IndicatorSectionHeaderCell under the name that the first commit's imports give it. */
typealias IndicatorSectionHeaderCell = inv.feature.infoservice.elrano.instrument.presentation.cell.IndicatorSectionHeaderCell
