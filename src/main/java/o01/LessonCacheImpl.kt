package o01

/** LessonCacheImpl under the name that the first commit's imports give it. */
typealias LessonCacheImpl = tutorialdata.LessonCacheImpl
