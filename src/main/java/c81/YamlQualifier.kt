package c81

/** YamlQualifier under the name that the first commit's imports give it. */
typealias YamlQualifier = config.YamlQualifier
