package pg

/** FromJson under the name that the first commit's imports give it. */
typealias FromJson = com.squareup.moshi.FromJson
