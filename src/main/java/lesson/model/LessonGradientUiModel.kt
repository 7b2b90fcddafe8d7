package lesson.model

/**
 * A lesson's background gradient as colour ints; the dark-theme colours are null when the lesson
 * has none or they don't parse.
 */
data class LessonGradientUiModel(
    val firstColor: Int,
    val secondColor: Int,
    val firstColorDark: Int?,
    val secondColorDark: Int?,
)
