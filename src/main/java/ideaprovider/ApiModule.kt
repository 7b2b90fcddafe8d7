package ideaprovider

/** IdeaCardMapper under the name that the first commit's imports give it. */
typealias ApiModule = mapping.IdeaCardMapper
