package x01

/** TestResultMapper under the name that the first commit's imports give it. */
typealias TestResultMapper = mapper.TestResultMapper
