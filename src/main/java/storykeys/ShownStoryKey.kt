package storykeys

/** A story already reported as shown, by its id and campaign. */
data class ShownStoryKey(val id: Long, val campaignId: Long)
