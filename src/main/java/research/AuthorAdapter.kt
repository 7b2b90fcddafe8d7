package research

/** AuthorAdapter under the name that the first commit's imports give it. */
typealias AuthorAdapter = app.graphql.adapter.AuthorAdapter
