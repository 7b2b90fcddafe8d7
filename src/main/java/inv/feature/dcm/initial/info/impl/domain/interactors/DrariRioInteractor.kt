/*
 * Maps every loaded service into an InitialTeldaNorModel for the current user, adding a
 * participation status and a testing flag derived from the user's qualification, the offer's
 * openness to unqualified users and the user's completed tests.
 */
package inv.feature.dcm.initial.info.impl.domain.interactors

import teldanor.InitialTeldaNorModel
import teldanor.ParticipationStatus
import app.ibo.source.IboDetailsApi
import app.sync.QualificationChecker

/**
 * Интерактор для получения списка ИБО.
 */
class DrariRioInteractor(
	private val repository: IboDetailsApi,
	private val statusSource: QualificationChecker
) {

	/** Запрашиваем, какие услуги доступны для текущего пользователя */
	suspend fun getOffers(): List<InitialTeldaNorModel> {
		val summary = statusSource.fetchProfile()
		val passedTests = summary.surveyDetails.completedSurveys
		val isQualified = statusSource.isQualified()

		return repository.loadAllServices().map { offer ->
			val testId = offer.testIdForUnqualifiedUser

			// Qualification wins first; e.g. for an unqualified user, an offer open to unqualified
			// users with test id "T1" not yet passed gives TestingRequired("T1"), while a null or
			// blank id gives Available.
			val participationStatus = when {
				isQualified -> ParticipationStatus.Available

				offer.isAvailableForUnqualified.not() -> {
					ParticipationStatus.Unavailable
				}

				testId != null && testId.isNotBlank() && testId !in passedTests -> {
					ParticipationStatus.TestingRequired(testId)
				}

				else -> ParticipationStatus.Available
			}

			// Uses only qualification and the test check, not participationStatus.
			val isTestingRequired =
				!isQualified && testId != null && testId.isNotBlank() && testId !in passedTests


			InitialTeldaNorModel(
				offer.id,
				offer.bondShortName,
				offer.circulationTerm,
				offer.couponRates,
				offer.nominalBondValue,
				offer.nominalBondMinValue,
				offer.orderRegistrationDate,
				offer.issuer,
				isAvailableForUnqualified = offer.isAvailableForUnqualified,
				testIdForUnqualifiedUser = offer.testIdForUnqualifiedUser,
				offer.revenue,
				participationStatus = participationStatus,
				isTestingRequired
			)
		}
	}

}
