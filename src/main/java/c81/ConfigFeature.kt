package c81

/** ConfigFeature under the name that the first commit's imports give it. */
typealias ConfigFeature = config.ConfigFeature
