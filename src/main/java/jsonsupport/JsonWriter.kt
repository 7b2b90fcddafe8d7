package jsonsupport

/** JsonWriter under the name that the first commit's imports give it. */
typealias JsonWriter = com.squareup.moshi.JsonWriter
