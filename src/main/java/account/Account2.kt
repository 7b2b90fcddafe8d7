package account

/** Account under the name that the first commit's imports give it. */
typealias Account2 = account.Account
