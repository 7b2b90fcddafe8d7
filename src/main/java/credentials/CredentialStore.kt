package credentials

/** CredentialStore under the name that the first commit's imports give it. */
typealias CredentialStore = srp.CredentialStore
