package r01

/** LessonStore under the name that the first commit's imports give it. */
typealias LessonStore = repository.LessonStore
