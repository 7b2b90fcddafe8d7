/*
 * Turns a list of asset errors into a DalbeTixErrorsState for the account's chosen currency and
 * period. buildState keeps value errors in the chosen currency and profit errors in that currency
 * and the chosen period. It then picks one group text from the data source and sets each flag from
 * the error types found.
 */
package daltetro

import app.portfolio.composite.PortfolioDataSource
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.ErrorProperty
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.ErrorType
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.GroupErrorsTextId
import portfolio2.AccountPreferences2

class GroupErrorsStateBuilder(
    private val textProvider: PortfolioDataSource,
) {

	fun buildState(
		preferences: AccountPreferences2,
		errors: List<AssetError>,
	): DalbeTixErrorsState {
		val isErrorsEmpty = errors.isEmpty()
		// An empty list returns the default state without reading any texts.
		if (isErrorsEmpty) {
			return DalbeTixErrorsState()
		}

		val errorsTexts = textProvider.getErrorTexts()

		val errorsOfRubs = errors.filter { error ->
			error.property == ErrorProperty.VALUE
				&& error.currencyCode == preferences.chosenCurrency.currencyCode
		}
		val errorsOfSelectedPeriod = errors.filter { error ->
			error.property == ErrorProperty.PROFIT
				&& error.periodType == preferences.chosenPeriod
				&& error.currencyCode == preferences.chosenCurrency.currencyCode
		}

		val isErrorsOfRubsExist = errorsOfRubs.isNotEmpty()
		val isErrorsOfSelectedPeriodExist = errorsOfSelectedPeriod.isNotEmpty()

		// Value errors take priority, so the first group text wins even when profit errors also
		// exist. With neither, the text is empty; for example, errors only in another currency
		// give an empty text and hasAnyError false.
		val errorGroupTextId = when {
			isErrorsOfRubsExist -> errorsTexts[GroupErrorsTextId.GROUP_TEXT_1].orEmpty()
			isErrorsOfSelectedPeriodExist -> errorsTexts[GroupErrorsTextId.GROUP_TEXT_2].orEmpty()
			else -> ""
		}

		return DalbeTixErrorsState(
			errorText = errorGroupTextId,
			valueAbsent = errorsOfRubs.any { it.type == ErrorType.ABSENT },
			valueIncorrect = errorsOfRubs.any { it.type == ErrorType.INCORRECT },
			profitAbsent = errorsOfSelectedPeriod.any { it.type == ErrorType.ABSENT },
			profitIncorrect = errorsOfSelectedPeriod.any { it.type == ErrorType.INCORRECT },
			hasAnyError = isErrorsOfRubsExist
				|| isErrorsOfSelectedPeriodExist
		)
	}
}
