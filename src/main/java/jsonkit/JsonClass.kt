package jsonkit

/** JsonClass under the name that the first commit's imports give it. */
typealias JsonClass = com.squareup.moshi.JsonClass
