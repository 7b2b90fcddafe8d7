package o60

/** IdeaCardMapper under the name that the first commit's imports give it. */
typealias WelveLioMapper = mapping.IdeaCardMapper
