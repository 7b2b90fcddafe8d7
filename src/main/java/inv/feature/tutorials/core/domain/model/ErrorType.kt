package inv.feature.tutorials.core.domain.model

/**
 * Which tutorials content could not be had; carried by [TutorialUnavailableException].
 */
enum class ErrorType {
    TUTORIAL_UNAVAILABLE,
    TERM_UNAVAILABLE,
    ARTICLE_UNAVAILABLE,
    COURSES_UNAVAILABLE,
    LIBRARY_UNAVAILABLE,
}
