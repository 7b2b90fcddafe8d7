package chatapi

/** FactoryDiModule under the name that the first commit's imports give it. */
typealias ChatApiModule = app.di8.FactoryDiModule
