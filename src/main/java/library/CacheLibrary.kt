package library

/** SolleVelModule under the name that the first commit's imports give it. */
typealias CacheLibrary = sollevel.di.SolleVelModule
