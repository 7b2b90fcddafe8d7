package app.keys

/** TypeQualifier under the name that the first commit's imports give it. */
typealias TypeQualifier = org.koin.core.qualifier.TypeQualifier
