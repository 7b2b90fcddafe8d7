package container

/** Koin under the name that the first commit's imports give it. */
typealias KoinApplication = org.koin.core.Koin
