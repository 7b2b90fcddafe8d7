/*
 * Decides whether the user counts as qualified and builds their survey state from the session's
 * active flag, the stored qualification flag and a short user-info fetch. ensureInitialized
 * fetches with true and ignores every failure except cancellation. fetchProfile fetches with false
 * only while the session is active, and keeps empty survey sets on failure.
 */
package inv.feature.user.impl.domain

import repository.UnqualTestingRepository
import inv.feature.welsaria.api.domain.models.StatusType
import app.sync.QualificationChecker
import app.auth3.SessionController
import survey.InvestorStatusDetails
import survey.SurveyState
import user.agreements.UserLevelState
import java.util.concurrent.CancellationException

class QualifiedUserManagerImpl(
  private val connectionMonitor: SessionController,
  private val userPreferences: UserLevelState,
  private val dataSource: UnqualTestingRepository
) :
  QualificationChecker {

  override suspend fun ensureInitialized() {
    try {
      dataSource.getUserInfoShort(true)
    } catch (e: Throwable) {
      // Cancellation must propagate; any other failure is ignored.
      if (e is CancellationException) throw e
    }
  }

  override suspend fun fetchProfile(): SurveyState {
    var details: InvestorStatusDetails = InvestorStatusDetails(emptySet(), emptySet())

    if (connectionMonitor.isActive()) {
      val user = try {
        dataSource.getUserInfoShort(false)
      } catch (e: Throwable) {
        if (e is CancellationException) throw e
        null
      }

      if (user != null) {
        // For surveys A PASSED and B in another status, completedSurveys is {A} and
        // completedOrNotCompletedSurveys is {A, B}.
        val completedSurveys = user.surveys.filter { survey ->
          survey.statusType == StatusType.PASSED
        }.map { it.code }.toSet()

        val completedOrNotCompletedSurveys = user.surveys.map { it.code }.toSet()

        details = InvestorStatusDetails(
          completedSurveys = completedSurveys,
          completedOrNotCompletedSurveys = completedOrNotCompletedSurveys,
        )
      }
    }

    return SurveyState(
      surveyPassed = userPreferences.isQualified() && connectionMonitor.isActive(),
      surveyDetails = details
    )
  }

  override fun isQualified(): Boolean =
    connectionMonitor.isActive() && userPreferences.isQualified()
}
