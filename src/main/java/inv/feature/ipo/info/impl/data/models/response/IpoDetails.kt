/*
 * Holds one IPO's details as read by Jackson, which fills each constructor parameter from the JSON
 * key in its @JsonProperty, so Kotlin names can differ from the keys, as typeClassification
 * becomes type.
 */
package inv.feature.ipo.info.impl.data.models.response

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class IpoDetails(
    @JsonProperty("id") val id: String,
    @JsonProperty("instrumentId") val instrumentId: String,
    @JsonProperty("typeClassification") val type: String,
    @JsonProperty("urlLogo") val logoUrl: String,
    @JsonProperty("shortName") val name: String,
    @JsonProperty("ticker") val ticker: String,
    @JsonProperty("alterChannelTitle") val tradeInfoTitle: String,
    @JsonProperty("alterChannelText") val tradeInfoText: String,
    @JsonProperty("preconditionParticipate") val disclaimerEntry: String,
    @JsonProperty("attributes") val attributes: IpoDetailAttributes,
    @JsonProperty("orders") val orders: List<OrderResponse>,
    @JsonProperty("oferta") val oferta: IpoDetailDataOferta?,
    @JsonProperty("headerColor") val headerColor: String?,
)
