package x01

/** CourseMapper under the name that the first commit's imports give it. */
typealias CourseMapper = mapper.CourseMapper
