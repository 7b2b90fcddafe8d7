package filtersinteractor

/**
 * The market filters screen's interactor; MarketFiltersFeatureImpl builds a new one per request.
 */
class MarketFiltersInteractor
