package o01

/** LessonCache under the name that the first commit's imports give it. */
typealias LessonCache = tutorialdata.LessonCache
