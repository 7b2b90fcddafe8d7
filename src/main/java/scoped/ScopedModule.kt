package scoped

/** ScopedModule under the name that the first commit's imports give it. */
typealias ScopedModule = di.ScopedModule
