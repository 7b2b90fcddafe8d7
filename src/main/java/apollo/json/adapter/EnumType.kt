package apollo.json.adapter

/** EnumType under the name that the first commit's imports give it. */
typealias EnumType = com.apollographql.apollo3.api.EnumType
