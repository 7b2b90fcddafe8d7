package authcore

/** AuthInteractorProvider under the name that the first commit's imports give it. */
typealias AuthInteractorProvider = authinteractor.AuthInteractorProvider
