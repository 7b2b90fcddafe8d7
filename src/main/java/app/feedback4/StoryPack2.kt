package app.feedback4

/** StoryPack under the name that the first commit's imports give it. */
typealias StoryPack2 = app.feedback4.StoryPack
