package searchapi

/** ServiceModule under the name that the first commit's imports give it. */
typealias MarketSearchFeatureApi = app.di4.ServiceModule
