package inv.feature.tutorials.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

/**
 * Экран отображения списка курсов.
 *
 * @property from Опциональный параметр, указывающий источник перехода.
 */
@Parcelize
class CoursesScreen(val from: String? = null): FragmentScreen(
    fragmentName = "inv.feature.tutorials.impl.presentation.fragment.course.CourseListFragment"
)
