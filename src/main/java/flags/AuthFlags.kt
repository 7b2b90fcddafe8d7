package flags

/** AuthFlags under the name that the first commit's imports give it. */
typealias AuthFlags = auth.AuthFlags
