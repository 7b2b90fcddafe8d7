package mappers

/** DetailMapper under the name that the first commit's imports give it. */
typealias DetailMapper = mapper.DetailMapper
