package config

/** ConfigFeature under the name that the first commit's imports give it. */
typealias ConfigModule = config.ConfigFeature
