package tutorialdata

/** TutorialRepository under the name that the first commit's imports give it. */
typealias TutorialRepository = repository.TutorialRepository
