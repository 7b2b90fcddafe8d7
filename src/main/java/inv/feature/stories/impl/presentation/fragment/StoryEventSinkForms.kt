package inv.feature.stories.impl.presentation.fragment

import app.events.EventSink

// The story senders' calls on the event sink: story id first, then the campaign id and position,
// which the sink takes first.

internal fun EventSink.onStoryLikeClick(storyId: String, campaignId: Int, position: Int) = onCodedEvent(campaignId, position, storyId)

internal fun EventSink.onStoryDislikeClick(storyId: String, campaignId: Int, position: Int) = onCodedEventAlt(campaignId, position, storyId)

internal fun EventSink.onStoryUnlikeClick(storyId: String, campaignId: Int, position: Int) = onIndexedEvent(campaignId, position, storyId)

internal fun EventSink.onStoryUndislikeClick(storyId: String, campaignId: Int, position: Int) = onRecordEvent(campaignId, position, storyId)
