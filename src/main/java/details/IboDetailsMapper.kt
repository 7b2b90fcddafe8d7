package details

/** IboDetailsMapper under the name that the first commit's imports give it. */
internal typealias IboDetailsMapper = ibo.details.mapping.IboDetailsMapper
