package inv.feature.tutorials.api.presentation.navigation

import androidx.annotation.Keep
import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

/**
 * Экран отображения конкретного урока.
 *
 * @property lessonId Идентификатор урока.
 * @property tag Опциональный тег.
 * @property from Опциональный параметр, указывающий источник перехода.
 */
@Keep
@Parcelize
data class LessonScreen(
    val lessonId: Int? = null,
    val tag: String?   = null,
    val from: String?  = null,
): FragmentScreen(
    fragmentName = "inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment"
)
