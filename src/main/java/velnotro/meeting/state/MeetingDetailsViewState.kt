package velnotro.meeting.state

import app.cells.Cell

/** The meeting details screen: its app bar and the list's cells, in order. */
data class MeetingDetailsViewState(
    val header: MeetingDetailsAppBarViewState,
    val items: List<Cell>,
)
