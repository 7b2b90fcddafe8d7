package expiry

/** LifecycleScopes under the name that the first commit's imports give it. */
typealias Encoder = clock.LifecycleScopes
