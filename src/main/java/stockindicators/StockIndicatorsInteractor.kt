package stockindicators

/** StockIndicatorsInteractor under the name that the first commit's imports give it. */
typealias StockIndicatorsInteractor = indicatorsinteractor.StockIndicatorsInteractor
