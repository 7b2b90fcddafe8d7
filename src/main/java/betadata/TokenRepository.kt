package betadata

/** TokenRepository under the name that the first commit's imports give it. */
typealias TokenRepository = auth.token.TokenRepository
