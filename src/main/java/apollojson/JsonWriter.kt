package apollojson

/** JsonWriter under the name that the first commit's imports give it. */
typealias JsonWriter = com.apollographql.apollo3.api.json.JsonWriter
