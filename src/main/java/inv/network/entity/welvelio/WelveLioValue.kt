/*
 * Holds one idea record read from JSON, with each property bound to its snake_case key and
 * optional keys given empty, zero or false defaults. Constructor parameters keep the raw values as
 * received. The class body derives a typed idea kind and Instant timestamps from them once, at
 * construction. A missing timestamp stays 0 and so becomes the epoch start rather than null.
 */
package inv.network.entity.welvelio

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal
import java.time.Instant

data class WelveLioValue(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("class_id")
    val classId: Long,
    @JsonProperty("instrument_id")
    val instrumentId: String,
    @JsonProperty("idea_type")
    val ideaType: String = "",
    @JsonProperty("title")
    val title: String = "",
    @JsonProperty("title_formatted")
    val titleFormatted: String = "",
    @JsonProperty("description_short")
    val descriptionShort: String = "",
    @JsonProperty("description_full")
    val descriptionFull: String = "",
    @JsonProperty("display_priority")
    val displayPriority: Int,
    @JsonProperty("roi_optimistic")
    val roiOptimistic: BigDecimal = BigDecimal(0),
    @JsonProperty("roi_realistic")
    val roiRealistic: BigDecimal = BigDecimal(0),
    @JsonProperty("roi_pessimistic")
    val roiPessimistic: BigDecimal = BigDecimal(0),
    @JsonProperty("recommended_period")
    val recommendedPeriod: Int,
    @JsonProperty("recommended_percentage")
    val recommendedPercentage: Int = 0,
    @JsonProperty("icon")
    val icon: String = "",
    @JsonProperty("time_start")
    val timeStartRaw: Long = 0L,
    @JsonProperty("time_end")
    val timeEndRaw: Long = 0L,
    @JsonProperty("risk_profile_type")
    val riskProfileType: Int,
    @JsonProperty("participation_rate")
    val participationRate: Int,
    @JsonProperty("is_hot")
    val isHot: Boolean = false,
    @JsonProperty("status")
    val status: String = "",
    @JsonProperty("created_at")
    val createdAtRaw: Long = 0L,
    @JsonProperty("updated_at")
    val updatedAtRaw: Long = 0L,
    @JsonProperty("author_id")
    val authorId: Long,
    @JsonProperty("author_name")
    val authorName: String = "",
    @JsonProperty("revision_id")
    val revisionId: Long,
    @JsonProperty("price_start")
    val priceStart: BigDecimal = BigDecimal(0),
    @JsonProperty("target_price")
    val targetPrice: BigDecimal = BigDecimal(0),
    @JsonProperty("book_open_date")
    val bookOpenDateRaw: Long = 0L,
    @JsonProperty("book_close_date")
    val bookCloseDateRaw: Long = 0L,
    @JsonProperty("placement_date")
    val placementDateRaw: Long = 0L,
    @JsonProperty("valuation_date")
    val valuationDateRaw: Long = 0L,
    @JsonProperty("maturity_date")
    val maturityDateRaw: Long = 0L,
    @JsonProperty("initial_amount")
    val initialAmount: BigDecimal = BigDecimal(0),
    @JsonProperty("url_graph")
    val urlGraph: String = "",
    @JsonProperty("calculation_description")
    val calculationDescription: String = "",
    @JsonProperty("content")
    val content: WelveLioValueContent = WelveLioValueContent(),
    @JsonProperty("external_link")
    val externalLink: String = ""
) {
    // Takes the first IdeaType constant in declaration order whose value equals ideaType ignoring
    // case, so "abc" and "ABC" resolve the same. A string that no constant's value matches falls
    // back to UNKNOWN instead of failing.
    val type: IdeaType = IdeaType.values().find {
        it.value.equals(this.ideaType, ignoreCase = true)
    } ?: IdeaType.UNKNOWN

    // Raw values are read as seconds since the epoch: timeStartRaw 60 gives 1970-01-01T00:01:00Z,
    // and the default 0 gives 1970-01-01T00:00:00Z. A value outside Instant's range makes
    // ofEpochSecond throw DateTimeException, so construction fails.
    val timeStart: Instant = Instant.ofEpochSecond(timeStartRaw)
    val timeEnd: Instant = Instant.ofEpochSecond(timeEndRaw)
    val createdAt: Instant = Instant.ofEpochSecond(createdAtRaw)
    val updatedAt: Instant = Instant.ofEpochSecond(updatedAtRaw)
    val bookOpenDate: Instant = Instant.ofEpochSecond(bookOpenDateRaw)
    val bookCloseDate: Instant = Instant.ofEpochSecond(bookCloseDateRaw)
    val placementDate: Instant = Instant.ofEpochSecond(placementDateRaw)
    val valuationDate: Instant = Instant.ofEpochSecond(valuationDateRaw)
    // These derived properties are declared in the body, so equals, hashCode, toString and
    // componentN ignore them. copy recomputes them from the new raw values.
    val maturityDate: Instant = Instant.ofEpochSecond(maturityDateRaw)
}
