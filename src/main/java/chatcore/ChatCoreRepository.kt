package chatcore

/** ChatCoreRepository under the name that the first commit's imports give it. */
typealias ChatCoreRepository = repository.ChatCoreRepository
