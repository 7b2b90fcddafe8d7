package tokens

/** TokenStore under the name that the first commit's imports give it. */
typealias TokenStore = androidx.browser.trusted.TokenStore
