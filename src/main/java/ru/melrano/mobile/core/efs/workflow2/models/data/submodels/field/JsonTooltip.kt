package ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Имплементация интерфейса [Tooltip] для Json
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JsonTooltip @JsonCreator constructor(
    @JsonProperty(value = "title", required = false)
    override val title: String? = null,
    @JsonProperty(value = "contents", required = false)
    override val contents: String? = null,
) : Tooltip, Serializable
