/*
 * Translates crash events between the CrashEvent model and the CrashDataDBEntity row. convertToDb
 * passes the scalar fields through the entity constructor and then sets a key-sorted property map.
 * reverse rebuilds the model, and assigns the timestamp and the row id after construction.
 */
package ru.pellalor.platform.clickstream.db.processor.entities.converter

import ru.pellalor.platform.clickstream.db.processor.entities.CrashDataDBEntity
import ru.pellalor.platform.clickstream.models.data.AnalyticsProperty
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent

internal object CrashToDbConverter {

    /**
     * syntheticId is not copied here, so the new entity's ownId keeps its default. reverse maps
     * ownId back to syntheticId.
     */
    fun convertToDb(crash: CrashEvent): CrashDataDBEntity {
        return CrashDataDBEntity(
            eventType = crash.eventType,
            geoLatitude = crash.geoLatitude,
            geoLongitude = crash.geoLongitude,
            cellularProvider = crash.cellularProvider,
            batteryLevel = crash.batteryLevel,
            connectionType = crash.connectionType,
            internalIP = crash.internalIP,
            crashAction = crash.crashAction,
            message = crash.message,
            ramFree = crash.ramFree,
            diskFree = crash.diskFree,
            timeStamp = crash.timeStamp,
            stackTrace = crash.stackTrace
        ).apply {
            // propertiesMap is set only for a non-empty list, and a repeated key keeps its last
            // value. For example, [(k,1),(k,2)] becomes {k=2}.
            crash.properties?.let { nonNullProperties ->
                if (nonNullProperties.isNotEmpty()) {
                    propertiesMap =
                        nonNullProperties.associate { (key, propertyValue) -> key to propertyValue }.toSortedMap() as java.util.SortedMap<String, String>
                }
            }
        }
    }

    // Получить CrashEvent из модели БД
    fun reverse(crashDb: CrashDataDBEntity): CrashEvent {
        // Always a non-null list. It stays empty when the row's map is null or empty, and
        // otherwise follows the map's iteration order.
        val propertiesList = mutableListOf<AnalyticsProperty>().apply {
            crashDb.propertiesMap?.let { propertiesMap ->
                if (propertiesMap.isNotEmpty()) {
                    addAll(propertiesMap.map { AnalyticsProperty(it.key, it.value) })
                }
            }
        }
        return CrashEvent(
            crashDb.eventType,
            crashDb.geoLatitude,
            crashDb.geoLongitude,
            crashDb.cellularProvider,
            crashDb.batteryLevel,
            crashDb.connectionType,
            crashDb.internalIP,
            propertiesList,
            crashDb.crashAction ?: "",
            crashDb.message,
            crashDb.stackTrace,
            crashDb.ramFree,
            crashDb.diskFree
        ).apply {
            // These two values are not constructor arguments, so they are set on the built event.
            timeStamp = crashDb.timeStamp
            syntheticId = crashDb.ownId
        }
    }
}
