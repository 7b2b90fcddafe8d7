/*
 * Jackson builds this PushEntity from a push message JSON object through the annotated
 * constructor. Unknown keys are ignored, and any key that is missing leaves its string or map null
 * and its flag false.
 */
package ru.melrano.mobile.core.push.impl.models.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ru.melrano.mobile.core.push.api.models.PushEntity

@JsonIgnoreProperties(ignoreUnknown = true)
data class JsonPushEntity
/**
 * Each parameter's JsonProperty gives the JSON key it reads. The key isMessageDeleted fills the
 * deleted property, so renaming either side breaks that binding.
 */
@JsonCreator
constructor(
    @param:JsonProperty("pushServerId")
    override val pushServerId: String? = null,
    @param:JsonProperty("messageId")
    override val messageId: String? = null,
    @param:JsonProperty("sentAt")
    override val sentAt: String? = null,
    @param:JsonProperty("shortMessage")
    override val shortMessage: String? = null,
    @param:JsonProperty("fullMessage")
    override val fullMessage: String? = null,
    @param:JsonProperty("read")
    override val read: Boolean = false,
    @param:JsonProperty("isMessageDeleted")
    override val deleted: Boolean = false,
    @param:JsonProperty("pushAttributes")
    override val pushAttributes: Map<String, String>? = null
) : PushEntity
