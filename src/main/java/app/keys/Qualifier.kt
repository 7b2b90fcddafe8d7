package app.keys

/** Qualifier under the name that the first commit's imports give it. */
typealias Qualifier = org.koin.core.qualifier.Qualifier
