package finindicatorsapi

/** FactoryRepository under the name that the first commit's imports give it. */
typealias FactoryRepository = app.factory.FactoryRepository
