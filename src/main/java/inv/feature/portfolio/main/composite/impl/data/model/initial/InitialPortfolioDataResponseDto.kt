package inv.feature.portfolio.main.composite.impl.data.model.initial

import inv.feature.portfolio.core.api.data.model.PeriodDto
import inv.feature.portfolio.main.composite.impl.data.model.InitialErrorTextDto
import inv.library.composite.model.CompositeResponse
import json.JsonName
import json.JsonClass

/**
 * JSON keys differ from property names: "pages" fills portfolioItems and "calculationPeriods"
 * fills periods. Those two are required, and the other two may be absent.
 */
@JsonClass(generateAdapter = true)
public data class InitialPortfolioDataResponseDto(
    @JsonName(name = "pages") val portfolioItems: List<InitialPortfolioItemDto>,
    @JsonName(name = "errorTexts") val errorTexts: List<InitialErrorTextDto>?,
    @JsonName(name = "calculationPeriods") val periods: List<PeriodDto>,
    @JsonName(name = "initialScreen") val initialScreen: CompositeResponse?,
)
