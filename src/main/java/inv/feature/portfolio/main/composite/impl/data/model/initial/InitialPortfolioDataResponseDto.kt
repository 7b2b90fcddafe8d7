/*
 * Holds the initial portfolio response: the portfolio items read from the pages key, optional
 * error texts, calculation periods and an optional initial screen.
 */
package inv.feature.portfolio.main.composite.impl.data.model.initial

import inv.feature.portfolio.core.api.data.model.PeriodDto
import inv.feature.portfolio.main.composite.impl.data.model.InitialErrorTextDto
import inv.library.composite.model.CompositeResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property names differ from the JSON keys for portfolioItems and periods.
 */
@JsonClass(generateAdapter = true)
public data class InitialPortfolioDataResponseDto(
    @Json(name = "pages") val portfolioItems: List<InitialPortfolioItemDto>,
    @Json(name = "errorTexts") val errorTexts: List<InitialErrorTextDto>?,
    @Json(name = "calculationPeriods") val periods: List<PeriodDto>,
    @Json(name = "initialScreen") val initialScreen: CompositeResponse?,
)
