package app.account

/** AccountApi under the name that the first commit's imports give it. */
typealias AccountApi = account.AccountApi
