package x01

/** QuestionMapper under the name that the first commit's imports give it. */
typealias QuestionMapper = mapper.QuestionMapper
