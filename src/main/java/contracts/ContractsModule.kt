package contracts

/** FactoryModule under the name that the first commit's imports give it. */
typealias ContractsModule = di.modules3.FactoryModule
