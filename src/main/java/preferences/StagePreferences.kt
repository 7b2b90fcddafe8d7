package preferences

/** StagePreferences under the name that the first commit's imports give it. */
typealias StagePreferences = stage.StagePreferences
