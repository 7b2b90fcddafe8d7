package accountqualifiers

/** AccountDetailsQualifier under the name that the first commit's imports give it. */
typealias AccountDetailsQualifier = profilequalifier.AccountDetailsQualifier
