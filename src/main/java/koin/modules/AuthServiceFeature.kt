package koin.modules

/** DefinitionsModule under the name that the first commit's imports give it. */
typealias AuthServiceFeature = koin.modules.DefinitionsModule
