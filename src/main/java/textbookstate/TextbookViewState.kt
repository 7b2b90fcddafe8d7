package textbookstate

import textbookmodel.CoursePreview

/**
 * The textbook screen's rows: title, total progress, banners, section headers and topics.
 */
data class TextbookViewState(
    val items: List<CoursePreview>,
    /** A title for the toolbar; the textbook responses carry none, so the converter leaves it null. */
    val title: String? = null,
)
