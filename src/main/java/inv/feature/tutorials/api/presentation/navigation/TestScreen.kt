package inv.feature.tutorials.api.presentation.navigation

import androidx.annotation.Keep
import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

/**
 * Экран отображения теста.
 *
 * @property testId Идентификатор теста.
 * @property tag Опциональный тег.
 * @property from Опциональный параметр, указывающий источник перехода.
 */
@Keep
@Parcelize
data class TestScreen(
    val testId: Int? = null,
    val tag:    String? = null,
    val from:   String? = null,
): FragmentScreen(
    fragmentName = "inv.feature.tutorials.impl.presentation.fragment.test.TestFragment"
)
