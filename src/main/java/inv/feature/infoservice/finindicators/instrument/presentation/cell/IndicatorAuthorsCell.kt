package inv.feature.infoservice.finindicators.instrument.presentation.cell

/** IndicatorAuthorsCell under the name that the first commit's imports give it. */
typealias IndicatorAuthorsCell = inv.feature.infoservice.elrano.instrument.presentation.cell.IndicatorAuthorsCell
