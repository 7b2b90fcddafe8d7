package colors

/** ContextCompat under the name that the first commit's imports give it. */
typealias ColorLookup = androidx.core.content.ContextCompat
