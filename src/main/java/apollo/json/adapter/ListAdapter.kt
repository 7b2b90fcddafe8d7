package apollo.json.adapter

/** ListAdapter under the name that the first commit's imports give it. */
typealias ListAdapter<T> = com.apollographql.apollo3.api.ListAdapter<T>
