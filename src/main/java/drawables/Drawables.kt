package drawables

/** ContextCompat under the name that the first commit's imports give it. */
typealias Drawables = androidx.core.content.ContextCompat
