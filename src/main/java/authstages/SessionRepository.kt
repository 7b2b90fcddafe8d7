package authstages

/** SessionRepository under the name that the first commit's imports give it. */
typealias SessionRepository = app.session3.SessionRepository
