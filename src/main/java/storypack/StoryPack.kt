package storypack

/** StoryPack under the name that the first commit's imports give it. */
typealias StoryPack = app.feedback4.StoryPack
