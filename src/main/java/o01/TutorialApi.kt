package o01

/** TutorialApi under the name that the first commit's imports give it. */
internal typealias TutorialApi = tutorialdata.TutorialApi
