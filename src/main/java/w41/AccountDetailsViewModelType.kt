package w41

/** AccountDetailsViewModelType under the name that the first commit's imports give it. */
typealias AccountDetailsViewModelType = app.composite.di.AccountDetailsViewModelType
