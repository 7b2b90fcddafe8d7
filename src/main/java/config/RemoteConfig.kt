package config

/** RemoteConfig under the name that the first commit's imports give it. */
typealias RemoteConfig = inv.core.model.Environment.RemoteConfig
