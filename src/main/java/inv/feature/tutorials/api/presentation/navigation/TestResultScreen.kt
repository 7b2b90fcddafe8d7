package inv.feature.tutorials.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.tutorials.api.presentation.TestResultVO
import kotlinx.parcelize.Parcelize

/**
 * Экран отображения результата теста.
 *
 * @property result Результат теста.
 * @property testId Идентификатор теста.
 */
@Parcelize
data class TestResultScreen(
    val result: TestResultVO,
    val testId: Int
): FragmentScreen(
    fragmentName = "inv.feature.tutorials.impl.presentation.fragment.test.TestResultFragment"
)
