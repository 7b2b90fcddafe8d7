package chatcore

/** ChatRepository under the name that the first commit's imports give it. */
typealias ChatRepository = repository.ChatRepository
