package apollo.json.adapter

/** NullableAdapter under the name that the first commit's imports give it. */
typealias NullableAdapter<T> = com.apollographql.apollo3.api.NullableAdapter<T>
