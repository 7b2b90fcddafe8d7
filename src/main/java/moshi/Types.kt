package moshi

/** Types under the name that the first commit's imports give it. */
typealias Types = com.squareup.moshi.Types
