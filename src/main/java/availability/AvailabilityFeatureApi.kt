package availability

/** AvailabilityDiModule under the name that the first commit's imports give it. */
typealias AvailabilityFeatureApi = availability.di.AvailabilityDiModule
