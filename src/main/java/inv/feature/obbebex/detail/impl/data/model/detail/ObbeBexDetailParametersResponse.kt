/*
 * Groups eight named parameter blocks, each required and non-null, with an optional currency
 * string. Each block is an ObbeBexDetailParameterResponse, so its inner value and hints may still
 * be null even when the block itself is present.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObbeBexDetailParametersResponse(

    @Json(name = "portfolioValue") val portfolioValue: ObbeBexDetailParameterResponse,

    @Json(name = "fundsLevel") val fundsLevel: ObbeBexDetailParameterResponse,

    @Json(name = "initMargin") val initMargin: ObbeBexDetailParameterResponse,

    @Json(name = "minMargin") val minMargin: ObbeBexDetailParameterResponse,

    @Json(name = "rvc1") val rvc1: ObbeBexDetailParameterResponse,

    @Json(name = "rvc2") val rvc2: ObbeBexDetailParameterResponse,

    @Json(name = "requirement") val requirement: ObbeBexDetailParameterResponse,

    @Json(name = "limNonMargin") val limNonMargin: ObbeBexDetailParameterResponse,

    @Json(name = "currency") val currency: String?,
)
