/*
 * Holds one portfolio item's content, binding each property to its JSON key with @Json.
 * PortfolioItemContentDataDtoJsonAdapter reads and writes this class, so the keys and nullability
 * here must stay in step with that adapter.
 */
package inv.feature.portfolio.main.composite.impl.data.model.socket

import inv.feature.portfolio.core.api.data.model.MoneyDto
import inv.feature.portfolio.core.api.data.model.PortfolioProfitDto
import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemTypeDto
import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetAccountDto
import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetByIndustryDto
import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetByTypeDto
import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetsDto
import inv.feature.portfolio.main.composite.impl.data.model.forts.FortsDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Five properties are non-null: type, title, assetsByTypes, assetsByIndustries and assets. A
 * payload that omits any of them, or sends null for one, fails to parse. Two Kotlin names differ
 * from their keys: number becomes agreementNumber and totalValue becomes values.
 */
@JsonClass(generateAdapter = true)
internal data class PortfolioItemContentDataDto(
    @Json(name = "type") public val type: PortfolioItemTypeDto,
    @Json(name = "number") public val agreementNumber: String?,
    @Json(name = "title") public val title: String,
    @Json(name = "totalValue") public val values: List<MoneyDto>?,
    @Json(name = "profits") public val profits: List<PortfolioProfitDto>?,
    @Json(name = "errors") public val errors: List<PortfolioErrorDto>?,
    @Json(name = "assetsByTypes") public val assetsByTypes: List<AssetByTypeDto>,
    @Json(name = "assetsByIndustries") public val assetsByIndustries: List<AssetByIndustryDto>,
    @Json(name = "accounts") public val accounts: List<AssetAccountDto>?,
    @Json(name = "assets") public val assets: AssetsDto,
    @Json(name = "forts") public val forts: FortsDto?
)
