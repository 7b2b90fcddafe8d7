package r01

/** TutorialRepository under the name that the first commit's imports give it. */
typealias LessonRemote = repository.TutorialRepository
