/*
 * Holds one instrument as parsed from JSON: identifiers (ticker, classCode, isin), display data
 * (name, currency, sector, logo) and the isQualified and surveyCode fields. instrumentMainType is
 * kept as a raw string rather than the MainType enum, so parsing accepts any value the server
 * sends, and callers that need the enum must convert it themselves.
 */
package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import inv.network.entity.enums.MainType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * All ten fields are nullable with no defaults, so an absent key becomes null.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class WelveLioInstrumentResponse(
    @Json(name = "ticker")
    val ticker: String?,
    @Json(name = "classCode")
    val classCode: String?,
    @Json(name = "isin")
    val isin: String?,
    @Json(name = "instrumentMainType")
    val instrumentMainType: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "sector")
    val sector: String?,
    @Json(name = "logo")
    val logo: String?,
    @Json(name = "isQualified")
    val isQualified: Boolean?,
    @Json(name = "surveyCode")
    val surveyCode: String?,
) {
    public companion object {
        /**
         * The sample stores MainType.STOCK_AND_DR.name, the constant's name string, to match the
         * String type of instrumentMainType; currency, sector and surveyCode stay null.
         */
        @JvmField
        val FAKE: WelveLioInstrumentResponse = WelveLioInstrumentResponse(
            ticker = "fakeTicker",
            classCode = "fakeClassCode",
            isin = "fakeIsin",
            instrumentMainType = MainType.STOCK_AND_DR.name,
            name = "fakeName",
            currency = null,
            sector = null,
            logo = "fakeLogoUrl",
            isQualified = false,
            surveyCode = null,
        )
    }
}
