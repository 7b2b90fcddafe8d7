package ru.pellalor.platform.clickstream.models.data.network

import kotlinx.serialization.Serializable

@Serializable
internal sealed class RequestBean {
    abstract val meta: Map<String, String>
    internal abstract fun getIds(): List<Long>
    abstract val profile: Map<String, String>
}
