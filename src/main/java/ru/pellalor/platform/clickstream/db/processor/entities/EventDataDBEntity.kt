package ru.pellalor.platform.clickstream.db.processor.entities

import java.util.SortedMap

/**
 * Фактические данные о конкретном событии
 */
data class EventDataDBEntity(
    var ownId: Long = 0,
    var metaId: Int = 0,
    var profileId: Int = 0,
    var isSending: Boolean = false,
    var eventCategory: String? = null,
    var eventAction: String = "",
    var eventType: String? = null,
    var value: String? = null,
    var timeStamp: String = "",
    var geoLatitude: String? = null,
    var geoLongitude: String? = null,
    var cellularProvider: String? = null,
    var batteryLevel: String? = null,
    var connectionType: String? = null,
    var internalIP: String? = null,
    var propertiesMap: SortedMap<String, String>? = null
)
