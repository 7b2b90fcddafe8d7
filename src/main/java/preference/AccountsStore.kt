package preference

/** AccountsStore under the name that the first commit's imports give it. */
typealias AccountsStore = qualification.AccountsStore
