package modules

/** DataModule under the name that the first commit's imports give it. */
typealias DataModule = koin.DataModule
