/*
 * Sealed serializable base for request bodies, each exposing meta and profile string maps plus a
 * list of Long ids.
 */
package ru.pellalor.platform.clickstream.models.data.network

import kotlinx.serialization.Serializable

@Serializable
sealed class RequestBean {
    abstract val meta: Map<String, String>
    abstract val ids: List<Long>
    abstract val profile: Map<String, String>
}
