package compat

/** ContextCompat under the name that the first commit's imports give it. */
typealias ContextCompat = androidx.core.content.ContextCompat
