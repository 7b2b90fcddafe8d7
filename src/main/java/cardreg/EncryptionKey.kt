package cardreg

/** PublicKey under the name that the first commit's imports give it. */
typealias EncryptionKey = app.auth.session.PublicKey
