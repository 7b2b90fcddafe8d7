package ru.pellalor.platform.clickstream.db.processor.entities

import java.util.SortedMap
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent

/**
 * Запись о сбое в базе данных. Поля eventName нет.
 */
data class CrashDataDBEntity(

        var ownId: Long = 0,

        var metaId: Int = 0,

        var profileId: Int = 0,


        var isSending: Boolean = false,

        var eventType: String = CrashEvent.CrashType.CRASH.value,

        var geoLatitude: String? = null,

        var geoLongitude: String? = null,

        var cellularProvider: String? = null,

        var batteryLevel: String? = null,

        var connectionType: String? = null,

        var internalIP: String? = null,

        var crashAction: String? = null,

        var message: String? = null,

        var ramFree: String? = null,

        var diskFree: String? = null,

        var timeStamp: String = "",

        var stackTrace: List<String>? = null,

        var propertiesMap: SortedMap<String, String>? = null
)
