package domain

/** DisclaimerInteractor under the name that the first commit's imports give it. */
typealias DisclaimerInteractor = app.retry.DisclaimerInteractor
