package apolloapi

/** Adapter under the name that the first commit's imports give it. */
typealias Adapter<T> = com.apollographql.apollo3.api.Adapter<T>
