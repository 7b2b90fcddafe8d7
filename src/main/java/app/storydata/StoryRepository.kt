package app.storydata

/** StoryRepository under the name that the first commit's imports give it. */
typealias StoryRepository = app.story.repository.StoryRepository
