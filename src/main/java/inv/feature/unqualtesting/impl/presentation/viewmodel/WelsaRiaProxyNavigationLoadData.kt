/*
 * Fetches the user's survey info for one test code and sets mutableScreen to the screen to open.
 * Being qualified outranks the test's own status, and any failed request leads to UNQUAL_EXPIRED.
 */
package inv.feature.unqualtesting.impl.presentation.viewmodel

import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaProxyNavigationViewModel.LinkScreen
import java.util.concurrent.CancellationException

// Picks the screen to open for the test with the given code
internal suspend fun WelsaRiaProxyNavigationViewModel.loadLinkScreen(
    code: String
) {
    val result = try {
        Result.success(repository.getSurveyUserInfo(code, false))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.onSuccess { surveyInfo ->
        val surveyType = surveyInfo.surveys.find { it.code == code }
        // If no survey has the code, the status is null and this is false. A PASSED status with
        // isPassedByMigration true also gives false and so falls through to UNQUAL_INTERVIEW.
        val isLastAttemptPassed = surveyType?.status == "PASSED" && surveyType.isPassedByMigration.not()
        mutableScreen.setValue(
            when {
                surveyInfo.isQualified -> LinkScreen.UNQUAL_TEST_PASS
                isLastAttemptPassed -> LinkScreen.UNQUAL_ATTEMPTS_EXPIRED
                else -> LinkScreen.UNQUAL_INTERVIEW
            }
        )
    }.onFailure {
        mutableScreen.setValue(LinkScreen.UNQUAL_EXPIRED)
    }
}
