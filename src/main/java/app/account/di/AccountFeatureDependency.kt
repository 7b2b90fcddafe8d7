package app.account.di

/** AccountFeatureDependency under the name that the first commit's imports give it. */
typealias AccountFeatureDependency = account.AccountFeatureDependency
