package termcache

/** TermPreferences under the name that the first commit's imports give it. */
typealias TermPreferences = x11.TermPreferences
