package storage

/** SessionStore under the name that the first commit's imports give it. */
typealias SessionStore = app.auth3.SessionStore
