package qualifier

/** StringQualifier under the name that the first commit's imports give it. */
typealias StringQualifier = org.koin.core.qualifier.StringQualifier
