package velnotro.meeting.state

import app.clicks2.ResourceText

/**
 * The meeting details' app bar: the company as title, the days left to vote (or that voting has
 * ended) under it, the corporate action's kind on the badge, and the company's logo.
 */
data class MeetingDetailsAppBarViewState(
    val toolbarTitle: String,
    val daysLeftText: ResourceText,
    val actionType: ResourceText,
    val productUrl: String,
    val productName: String,
)
