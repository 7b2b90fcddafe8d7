package common

/** ScopedModule under the name that the first commit's imports give it. */
typealias CommonFeature = di.ScopedModule
