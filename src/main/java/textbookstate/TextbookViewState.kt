package textbookstate

import textbookmodel.CoursePreview

/**
 * The textbook screen's rows: title, total progress, banners, section headers and topics.
 */
data class TextbookViewState(
    val items: List<CoursePreview>,
)
