/*
 * getTestingInfo reads the completed tests from the profile, and getParticipationStatus combines
 * that with the accounts and the qualification to pick a pre-check state.
 */
package inv.feature.dcm.initial.info.impl.domain.interactors

import app.ibo.source.IboDetailsApi
import app.teldanor.TestingInfo
import app.sync.QualificationChecker
import ibo.IboPreCheckState
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo

class IboDetailsInteractor(
	internal val repository: IboDetailsApi,
	private val statusSource: QualificationChecker
) {

	suspend fun getParticipationStatus(
		ibo: IboDetailsModel,
		accounts: List<IboAccountInfo>
	): IboPreCheckState {
		// Called before the checks, so the profile is fetched even when accounts is empty.
		val testingInfo = getTestingInfo(ibo)
		val testId = testingInfo.testId

		// Order decides the result: no accounts gives Passed before qualification is checked, and
		// both Allowed branches use the first account.
		return when {
			accounts.isEmpty() -> IboPreCheckState.Passed
			statusSource.isQualified() -> IboPreCheckState.Allowed(ibo, accounts.first())
			testingInfo.isOnlyForQualifiedUser -> IboPreCheckState.QualificationRequired(ibo.isin)

			testId != null && testId.isNotBlank() && !testingInfo.isTestPassed ->
				IboPreCheckState.TestingRequired(testId, isin = ibo.isin)

			else -> IboPreCheckState.Allowed(ibo, accounts.first())
		}
	}

	suspend fun getTestingInfo(
		ibo: IboDetailsModel
	): TestingInfo {
		val summary = statusSource.fetchProfile()
		val passedTests = summary.surveyDetails.completedSurveys
		val testId = ibo.testId

		val isTestPassed = testId in passedTests

		// The third value is true when the item is not available to unqualified users.
		return TestingInfo(
			testId,
			isTestPassed,
			ibo.isAvailableForUnqualifiedUser.not()
		)
	}
}
