package authcore

/** AuthInteractor under the name that the first commit's imports give it. */
typealias AuthInteractor = authinteractor.AuthInteractor
