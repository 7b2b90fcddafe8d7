package topics

/** PreviewItem under the name that the first commit's imports give it. */
typealias PreviewItem = textbook.PreviewItem
