/*
 * Carries a loaded lesson or an error; both default to null.
 */
package app.lesson

data class LessonModel(
    val lessonVO: LessonVO? = null,
    val error: Throwable? = null
)
