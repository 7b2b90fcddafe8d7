package inv.feature.infoservice.finindicators.instrument.presentation.cell

/** IndicatorValueCell under the name that the first commit's imports give it. */
internal typealias IndicatorValueCell = inv.feature.infoservice.elrano.instrument.presentation.cell.IndicatorValueCell
