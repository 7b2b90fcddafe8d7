package di.modules3

/** FactoryModule under the name that the first commit's imports give it. */
typealias KoinGoneModule2 = di.modules3.FactoryModule
