package pg

/** ToJson under the name that the first commit's imports give it. */
typealias ToJson = com.squareup.moshi.ToJson
