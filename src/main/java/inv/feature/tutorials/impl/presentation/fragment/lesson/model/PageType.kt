package inv.feature.tutorials.impl.presentation.fragment.lesson.model

/**
 * The two pages of a lesson: its short version and its full (long) text.
 */
enum class PageType {
    SHORT,
    LONG,
}
