package domain

/** UnqualTestingRepository under the name that the first commit's imports give it. */
typealias UnqualTestingRepository = repository.UnqualTestingRepository
