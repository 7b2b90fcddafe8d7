package portfolio

/** ScopedDefinitionsModule under the name that the first commit's imports give it. */
typealias PortfolioFeatureApi = app.di17.ScopedDefinitionsModule
