package app.analytics

/** FactoryService under the name that the first commit's imports give it. */
typealias FactoryService = app.factory.FactoryService
