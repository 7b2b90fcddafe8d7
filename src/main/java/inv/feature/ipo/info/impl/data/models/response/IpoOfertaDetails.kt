/*
 * Binds one offering's header fields together with its nested attributes and conditions objects,
 * read from the response's data key.
 */
package inv.feature.ipo.info.impl.data.models.response

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Several JSON keys map to other property names, for example shortName to name and
 * preconditionParticipate to disclaimerEntry. Only headerColor may be null.
 */
@Keep
data class IpoOfertaDetails(
    @JsonProperty("id") val id: String,
    @JsonProperty("instrumentId") val instrumentId: String,
    @JsonProperty("typeClassification") val type: String,
    @JsonProperty("headerColor") val headerColor: String?,
    @JsonProperty("urlLogo") val logoUrl: String,
    @JsonProperty("shortName") val name: String,
    @JsonProperty("ticker") val ticker: String,
    @JsonProperty("alterChannelTitle") val tradeInfoTitle: String,
    @JsonProperty("alterChannelText") val tradeInfoText: String,
    @JsonProperty("preconditionParticipate") val disclaimerEntry: String,
    @JsonProperty("attributes") val attributes: IpoOfertaDetailAttributes,
    @JsonProperty("conditions") val conditions: IpoOfertaConditions,
)
