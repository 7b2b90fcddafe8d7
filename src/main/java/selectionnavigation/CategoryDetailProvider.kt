package selectionnavigation

/** MarketIndicatorsRepository under the name that the first commit's imports give it. */
typealias CategoryDetailProvider = app.retry.MarketIndicatorsRepository
