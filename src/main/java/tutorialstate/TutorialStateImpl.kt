package tutorialstate

/** TutorialStateImpl under the name that the first commit's imports give it. */
typealias TutorialStateImpl = app.tutorial.TutorialStateImpl
