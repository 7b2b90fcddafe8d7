package app.factory

import ralverel.data.FinancialIndicator
import ralverel.data.Indicator
import ralverel.data.SectionData

/** An instrument's financial indicators, and their grouping into the screen's sections. */
interface FactoryViewModel {

    fun groupIndicators(financialIndicator: FinancialIndicator): Map<SectionData, List<Indicator>>

    suspend fun getFinancialIndicator(id: String): FinancialIndicator
}
