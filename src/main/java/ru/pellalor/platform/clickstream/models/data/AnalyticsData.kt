/*
 * Analytics event payload that extends BaseEventData with category, action and value fields, and
 * declares the geo, device and property fields as mutable overrides.
 */
package ru.pellalor.platform.clickstream.models.data

import kotlinx.serialization.Serializable
import ru.pellalor.platform.clickstream.models.data.base.BaseEventData

/**
 * Every constructor parameter has a default, so kotlinx.serialization can decode input that omits
 * any of these fields.
 */
@Serializable
data class AnalyticsData(
    override val eventType: String? = null,
    override var geoLatitude: String? = null,
    override var geoLongitude: String? = null,
    override var cellularProvider: String? = null,
    override var batteryLevel: String? = null,
    override var connectionType: String? = null,
    override var internalIP: String? = null,
    override var properties: List<AnalyticsProperty> = emptyList(),
    val eventCategory: String? = null,
    val eventAction: String = "",
    val value: String? = null,
) : BaseEventData()
