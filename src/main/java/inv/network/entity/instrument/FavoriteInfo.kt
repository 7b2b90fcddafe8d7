package inv.network.entity.instrument

import com.fasterxml.jackson.annotation.JsonProperty

data class FavoriteInfo(
    @JsonProperty("classcode") val classCode: String,
    @JsonProperty("ticker") val ticker: String
)
