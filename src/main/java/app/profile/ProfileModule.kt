package app.profile

/** ProfileModule under the name that the first commit's imports give it. */
typealias ProfileModule = profile.ProfileModule
