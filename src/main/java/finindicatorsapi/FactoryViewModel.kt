package finindicatorsapi

/** FactoryViewModel under the name that the first commit's imports give it. */
typealias FactoryViewModel = app.factory.FactoryViewModel
