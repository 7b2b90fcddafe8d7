/*
 * Translates analytics events between the AnalyticsData model and the EventDataDBEntity row, both
 * ways. convert copies each field and turns the property list into a key-sorted map, reverse
 * rebuilds the model from a row, and reverseList applies reverse to a whole query result.
 */
package ru.pellalor.platform.clickstream.db.processor.entities.converter

import ru.pellalor.platform.clickstream.db.processor.entities.EventDataDBEntity
import ru.pellalor.platform.clickstream.models.data.AnalyticsData
import ru.pellalor.platform.clickstream.models.data.AnalyticsProperty

internal object AnalyticsDataDBEntityConverter {

    fun convert(analyticsData: AnalyticsData): EventDataDBEntity = EventDataDBEntity().apply {
        // syntheticId is stored as ownId and restored in reverse, so an event keeps its id across
        // a store-and-load round trip.
        ownId = analyticsData.syntheticId
        eventCategory = analyticsData.eventCategory
        eventAction = analyticsData.eventAction
        eventType = analyticsData.eventType
        value = analyticsData.value
        timeStamp = analyticsData.timeStamp
        geoLatitude = analyticsData.geoLatitude
        geoLongitude = analyticsData.geoLongitude
        cellularProvider = analyticsData.cellularProvider
        batteryLevel = analyticsData.batteryLevel
        connectionType = analyticsData.connectionType
        internalIP = analyticsData.internalIP
        // A null or empty property list leaves propertiesMap at the entity's default. associate
        // keeps the last value for a repeated key, so [(b,2),(a,1),(a,3)] becomes {a=3, b=2}.
        analyticsData.properties?.let { nonNullProperties ->
            if (nonNullProperties.isNotEmpty()) {
                propertiesMap =
                    nonNullProperties.associate { (key, propertyValue) -> key to propertyValue }.toSortedMap() as java.util.SortedMap<String, String>
            }
        }
    }

    fun reverse(eventDataDBEntity: EventDataDBEntity): AnalyticsData {
        // Starts as an empty list, so the model gets an empty list rather than null when the row's
        // map is null or empty.
        var propertiesList = mutableListOf<AnalyticsProperty>()
        eventDataDBEntity.propertiesMap.let { propertiesMap ->
            if (propertiesMap?.isNotEmpty() == true) {
                propertiesList = propertiesMap.map { AnalyticsProperty(it.key, it.value) }.toMutableList()
            }
        }
        val eventAnalyticsData = AnalyticsData(
            eventDataDBEntity.eventType,
            eventDataDBEntity.geoLatitude,
            eventDataDBEntity.geoLongitude,
            eventDataDBEntity.cellularProvider,
            eventDataDBEntity.batteryLevel,
            eventDataDBEntity.connectionType,
            eventDataDBEntity.internalIP,
            propertiesList,
            eventDataDBEntity.eventCategory,
            eventDataDBEntity.eventAction,
            eventDataDBEntity.value
        )
        // The constructor call does not take timeStamp or syntheticId, so both are assigned
        // afterwards.
        eventAnalyticsData.timeStamp = eventDataDBEntity.timeStamp
        eventAnalyticsData.syntheticId = eventDataDBEntity.ownId
        return eventAnalyticsData
    }

    /**
     * Null and empty input both give an empty list. Otherwise each row becomes one model, in the
     * same order.
     */
    fun reverseList(sourceList: List<EventDataDBEntity>?): List<AnalyticsData> =
        if (sourceList.isNullOrEmpty()) {
            emptyList()
        } else {
            sourceList.map { reverse(it) }
        }
}
