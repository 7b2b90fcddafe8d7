package x01

/** LessonMapper under the name that the first commit's imports give it. */
typealias LessonMapper = mapper.LessonMapper
