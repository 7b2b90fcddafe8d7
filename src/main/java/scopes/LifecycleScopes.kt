package scopes

/** LifecycleScopes under the name that the first commit's imports give it. */
typealias LifecycleScopes = clock.LifecycleScopes
