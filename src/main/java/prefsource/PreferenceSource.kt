package prefsource

/** PreferenceSource under the name that the first commit's imports give it. */
typealias PreferenceSource = qualification.PreferenceSource
