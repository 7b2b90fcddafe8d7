package feature

/** FactoryModuleOne under the name that the first commit's imports give it. */
typealias AppLoginFeature = di.factory.FactoryModuleOne
