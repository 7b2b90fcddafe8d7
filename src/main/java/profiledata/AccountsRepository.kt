package profiledata

/** AccountsRepository under the name that the first commit's imports give it. */
typealias AccountsRepository = user.agreements.AccountsRepository
