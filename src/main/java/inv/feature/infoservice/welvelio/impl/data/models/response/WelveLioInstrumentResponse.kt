package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import inv.network.entity.enums.MainType
import json.JsonClass
import json.JsonName

/**
 * instrumentMainType arrives as a raw string, not as MainType. FAKE fills it with
 * MainType.STOCK_AND_DR.name, which shows the enum constant name as the matching form.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class WelveLioInstrumentResponse(
    @JsonName(name = "ticker")
    val ticker: String?,
    @JsonName(name = "classCode")
    val classCode: String?,
    @JsonName(name = "isin")
    val isin: String?,
    @JsonName(name = "instrumentMainType")
    val instrumentMainType: String?,
    @JsonName(name = "name")
    val name: String?,
    @JsonName(name = "currency")
    val currency: String?,
    @JsonName(name = "sector")
    val sector: String?,
    @JsonName(name = "logo")
    val logo: String?,
    @JsonName(name = "isQualified")
    val isQualified: Boolean?,
    @JsonName(name = "surveyCode")
    val surveyCode: String?,
) {
    public companion object {
        /**
         * currency, sector and surveyCode stay null here, so code built on FAKE must handle those
         * fields being absent.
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
