package ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Имплементация интерфейса [HandleUIEvents] для Json
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JsonHandleUIEvents @JsonCreator constructor(
    @JsonProperty(value = "on", required = false)
    override val on: String? = null,
    @JsonProperty(value = "eventName", required = false)
    override val eventName: String? = null,
) : HandleUIEvents, Serializable
