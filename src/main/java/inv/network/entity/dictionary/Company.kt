/*
 * Maps a company record from JSON, binding snake_case keys onto camelCase properties through
 * @JsonProperty. Every property has an empty default, so a payload missing keys still yields an
 * object. The registration date arrives as text and is turned into regDate when the object is
 * built.
 */
package inv.network.entity.dictionary

import com.fasterxml.jackson.annotation.JsonProperty
import inv.network.utils.getDateByPattern
import java.time.LocalDateTime

data class Company(
    @JsonProperty("basic_name") val basicName: String = "",
    @JsonProperty("company_desc") val companyDesc: String = "",
    @JsonProperty("country_id") val countryId: String = "",
    @JsonProperty("dividends_currencies") val dividendsCurrencies: List<String> = emptyList(),
    @JsonProperty("dividends_tracked") val dividendsTracked: Boolean = false,
    @JsonProperty("finparams_tracked") val finparamsTracked: Boolean = false,
    @JsonProperty("id") val id: String = "",
    @JsonProperty("image_full_size") val imageFullSize: String = "",
    @JsonProperty("issue_size") val issueSize: Long  = 0L,
    @JsonProperty("logo_url") val logoUrl: String = "",
    @JsonProperty("logo_url_small") val logoUrlSmall: String = "",
    @JsonProperty("main_instrument_id") val mainInstrumentId: String = "",
    @JsonProperty("main_report_currency") val mainReportCurrency: String = "",
    @JsonProperty("name") val name: String = "",
    @JsonProperty("news_tracked") val newsTracked: Boolean = false,
    @JsonProperty("reports_map") val reportsMap: String = "",
    @JsonProperty("sector_id") val sectorId: String = "",
    @JsonProperty("url") val url: String = "",
    @JsonProperty("reg_date") private val regDateInternal: String = ""
) {
    /**
     * Parsed once during construction from the private raw reg_date text using the yyyy-MM-dd
     * pattern, for example 2020-05-17. Callers see only this nullable result, never the raw
     * string.
     */
    val regDate: LocalDateTime? = getDateByPattern("yyyy-MM-dd", regDateInternal)
}
