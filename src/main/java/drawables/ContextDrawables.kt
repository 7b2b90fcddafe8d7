package drawables

/** ContextCompat under the name that the first commit's imports give it. */
typealias ContextDrawables = androidx.core.content.ContextCompat
