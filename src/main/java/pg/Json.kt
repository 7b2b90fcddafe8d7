package pg

/** Json under the name that the first commit's imports give it. */
typealias Json = com.squareup.moshi.Json
