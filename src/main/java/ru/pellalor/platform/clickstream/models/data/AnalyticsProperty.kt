/*
 * Serializable key-value pair holding one extra event property; value defaults to empty.
 */
package ru.pellalor.platform.clickstream.models.data

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsProperty(
    val key: String,
    val value: String? = "",
)
