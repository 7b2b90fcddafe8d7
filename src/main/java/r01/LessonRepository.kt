package r01

/** LessonRepository under the name that the first commit's imports give it. */
typealias LessonRepository = repository.LessonRepository
