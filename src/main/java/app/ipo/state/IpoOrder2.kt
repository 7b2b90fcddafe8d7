package app.ipo.state

/** One of the user's orders on the detail screen, with its total and date formatted for display. */
data class IpoOrder2(
    val id: String,
    val total: String,
    val creationDate: String,
    val status: String,
)
