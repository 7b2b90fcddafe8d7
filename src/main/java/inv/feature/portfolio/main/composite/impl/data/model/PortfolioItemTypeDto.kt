/*
 * Portfolio item kinds. The two onboarding constants differ from their wire names, so
 * ON_BOARDING_IIS reads and writes as "IIS_ONBOARDING".
 */
package inv.feature.portfolio.main.composite.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

//Portfolio item types
@JsonClass(generateAdapter = false)
enum class PortfolioItemTypeDto {
    @Json(name = "IIS")
    IIS,
    @Json(name = "BROKERAGE")
    BROKERAGE,
    @Json(name = "AGGREGATION")
    AGGREGATION,
    @Json(name = "BROKERAGE_ONBOARDING")
    ON_BOARDING_BROKERAGE,
    @Json(name = "IIS_ONBOARDING")
    ON_BOARDING_IIS;

    companion object
}
