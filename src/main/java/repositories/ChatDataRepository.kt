package repositories

/** ChatDataRepository under the name that the first commit's imports give it. */
typealias ChatDataRepository = repository.ChatDataRepository
