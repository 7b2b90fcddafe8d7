package inv.feature.portfolio.main.composite.impl.data.model

import jsonmapping.JsonClass
import jsonmapping.JsonName

//Portfolio item types
@JsonClass(generateAdapter = false)
enum class PortfolioItemTypeDto {
    @JsonName(name = "IIS")
    IIS,
    @JsonName(name = "BROKERAGE")
    BROKERAGE,
    @JsonName(name = "AGGREGATION")
    AGGREGATION,
    /**
     * The wire value differs from the constant name here: BROKERAGE_ONBOARDING maps to
     * ON_BOARDING_BROKERAGE.
     */
    @JsonName(name = "BROKERAGE_ONBOARDING")
    ON_BOARDING_BROKERAGE,
    @JsonName(name = "IIS_ONBOARDING")
    ON_BOARDING_IIS;

    companion object
}
