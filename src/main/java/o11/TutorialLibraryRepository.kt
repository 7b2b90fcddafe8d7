package o11

/** TutorialLibraryRepository under the name that the first commit's imports give it. */
typealias TutorialLibraryRepository = repository.TutorialLibraryRepository
