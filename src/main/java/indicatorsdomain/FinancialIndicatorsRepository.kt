package indicatorsdomain

/** FactoryViewModel under the name that the first commit's imports give it. */
typealias FinancialIndicatorsRepository = app.factory.FactoryViewModel
