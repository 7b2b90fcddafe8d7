package mapping

/** StoryGroupConverter2 under the name that the first commit's imports give it. */
typealias StyledStoryGroupConverter = app.stories.mapping2.StoryGroupConverter2
