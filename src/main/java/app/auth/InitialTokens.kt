package app.auth

data class InitialTokens(val initialAccessToken: String, val idToken: String, val type: String)
