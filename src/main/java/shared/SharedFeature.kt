package shared

/** ScopedServiceModule under the name that the first commit's imports give it. */
typealias SharedFeature = di.module3.ScopedServiceModule
