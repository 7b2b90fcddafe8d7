/*
 * Defines the common shape of a serializable analytics event: subclasses supply the event type,
 * device and network fields and properties, while the base class stamps the creation time and
 * carries a local id. Equality, hashing and text form all use the same nine fields, so two events
 * are equal only when every one of them matches, the timestamp included.
 */
package ru.pellalor.platform.clickstream.models.data.base

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.pellalor.platform.clickstream.models.data.AnalyticsProperty
import ru.pellalor.platform.clickstream.utils.TimeFormatUtils

@Serializable
abstract class BaseEventData {
    abstract val eventType: String?

    abstract var geoLatitude: String?
    abstract var geoLongitude: String?

    abstract var cellularProvider: String?

    abstract var batteryLevel: String?

    abstract var connectionType: String?
    abstract var internalIP: String?

    abstract var properties: List<AnalyticsProperty>
    /**
     * Filled from TimeFormatUtils when the object is constructed; it is serialized and takes part
     * in equality.
     */
    var timeStamp: String = TimeFormatUtils.getCurrentFormatDate()

    /**
     * Not serialized and left out of equals, hashCode and toString, so it can be assigned after
     * creation without changing equality; starts at 0.
     */
    @Transient
    var syntheticId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so two different subclasses with equal fields are
        // never equal.
        if (javaClass != other?.javaClass) return false

        other as BaseEventData

        if (eventType != other.eventType) return false
        if (geoLatitude != other.geoLatitude) return false
        if (geoLongitude != other.geoLongitude) return false
        if (cellularProvider != other.cellularProvider) return false
        if (batteryLevel != other.batteryLevel) return false
        if (connectionType != other.connectionType) return false
        if (internalIP != other.internalIP) return false
        if (properties != other.properties) return false
        if (timeStamp != other.timeStamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType?.hashCode() ?: 0
        result = 31 * result + (geoLatitude?.hashCode() ?: 0)
        result = 31 * result + (geoLongitude?.hashCode() ?: 0)
        result = 31 * result + (cellularProvider?.hashCode() ?: 0)
        result = 31 * result + (batteryLevel?.hashCode() ?: 0)
        result = 31 * result + (connectionType?.hashCode() ?: 0)
        result = 31 * result + (internalIP?.hashCode() ?: 0)
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + timeStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "BaseEventData(eventType=$eventType, geoLatitude=$geoLatitude, geoLongitude=$geoLongitude, cellularProvider=$cellularProvider, batteryLevel=$batteryLevel, connectionType=$connectionType, internalIP=$internalIP, properties=$properties, timeStamp=$timeStamp)"
    }


}
