/*
 * Builds one analytics event. The constructor name and every setter value go through the same
 * cleaning step: it maps null to empty, replaces '=' with '-' and line breaks or tabs with a
 * space, and cuts the text to 255 characters. Free-form key-value pairs go into a private list
 * capped at 64 entries. The type setter also chooses the EventType. getData packs the field values
 * and that list as they stand at the moment of the call.
 */
package ru.pellalor.platform.clickstream.models.data

import java.util.Locale
import kotlin.text.Regex
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger

/**
 * Событие аналитики.
 */
class ClickstreamEvent(
    eventName: String,
) {

    /**
     * Taken once from the constructor argument and cleaned like any value, so it is never null; a
     * 300-character name keeps its first 255 characters.
     */
    val eventAction: String = cultivationPropertiesValue(eventName, "eventAction")

    /**
     * Класс аналитики [EventType].
     *
     * При не заполнении соответствующим классом, будет по умолчанию выставлен класс BUSINESS
     */
    var eventType: EventType = EventType.BUSINESS

    /**
     * Широта геолокации устройства, с которого приходит событие
     */
    var geoLatitude: String? = null
        set(value) {
            // Assigning null stores an empty string, so the field is null only until its first
            // assignment; the same holds for every cleaned setter below.
            field = cultivationPropertiesValue(value, "geoLatitude")
        }

    /**
     * Долгота геолокации устройства, с которого приходит событие
     */
    var geoLongitude: String? = null
        set(value) {
            field = cultivationPropertiesValue(value, "geoLongitude")
        }

    /**
     * Мобильный оператор устройства
     */
    var cellularProvider: String? = null
        set(value) {
            field = cultivationPropertiesValue(value, "cellularProvider")
        }

    /**
     * Зарядка батареи устройства
     */
    var batteryLevel: String? = null
        set(value) {
            field = cultivationPropertiesValue(value, "batteryLevel")
        }

    /**
     * тип подключения 3G/4G/5G/WIFI...
     */
    var connectionType: String? = null
        set(value) {
            field = cultivationPropertiesValue(value, "connectionType")
        }

    /**
     * IP-адрес устройства
     */
    var internalIp: String? = null
        set(value) {
            field = cultivationPropertiesValue(value, "internalIP")
        }

    /**
     * бизнес-категория события (ipoteka/strahovanie...)
     */
    var category: String? = null
        set(value) {
            field = cultivationPropertiesValue(value, "eventCategory")
        }

    /**
     * бизнес-значение события (кликнул на кнопку Х...)
     */
    var value: String? = null
        set(value) {
            field = cultivationPropertiesValue(value, "value")
        }

    /**
     * тип события. Выставляет также [eventType]; неизвестное значение даёт [EventType.BUSINESS]
     *
     * [EventType.TECHNICAL] - для технических событий-сообщений
     * [EventType.BUSINESS] - для бизнес событий-сообщений
     * [EventType.SENSITIVE] - для бизнес событий-сообщений потенциально-содержащих ПД
     */
    var type: String? = null
        set(value) {
            // Stores the canonical lowercase name rather than the input: "Technical" becomes
            // "technical" with eventType TECHNICAL, while null, "" or "promo" fall back to
            // BUSINESS and store "business". Locale.ROOT keeps the case mapping independent of the
            // device language.
            field = cultivationPropertiesValue(value, "eventType").run {
                eventType = when {
                    EventType.BUSINESS.value == lowercase(Locale.ROOT) -> EventType.BUSINESS
                    EventType.TECHNICAL.value == lowercase(Locale.ROOT) -> EventType.TECHNICAL
                    EventType.SENSITIVE.value == lowercase(Locale.ROOT) -> EventType.SENSITIVE
                    else -> EventType.BUSINESS
                }
                eventType.value
            }
        }

    /**
     * Filled only through addProperty, which caps it at PROPERTIES_LIMIT; repeated keys are kept
     * as separate entries.
     */
    private val properties = mutableListOf<AnalyticsProperty>()

    /**
     * Код возврата, время отклика, детальная информация об ошибке - все, что нельзя пихнуть в поле с “жесткой логикой”
     * стоит помещать в properties
     *
     * @param propertyMap key-name - value. Например
     * [{bundleSize=1533}, {jsExecutionTime=334}, {packageName=0123456}]
     */
    fun addProperties(propertyMap: Map<String, String>) {
        // Stops at the first rejected entry. With 63 properties already stored, only one more pair
        // is added and the rest of the map is dropped; which pair that is depends on the map's
        // iteration order.
        propertyMap.forEach { (key, value) ->
            if (addProperty(key, value).not()) {
                return
            }
        }
    }

    /**
     * Код возврата, время отклика, детальная информация об ошибке - все, что нельзя пихнуть в поле с “жесткой логикой”
     * стоит помещать в properties
     *
     * @param key название свойства. Например bundleSize/jsExecutionTime/packageName
     * @param value значение свойства. Например 1533/334/0123456
     */
    fun addProperty(key: String, value: String?): Boolean {
        // Only an empty key gives an empty result, because cleaning replaces characters rather
        // than removing them.
        val preparedKey = cultivationPropertiesKey(key)
        if (preparedKey.isEmpty()) {
            ClkstrLogger.error(TAG, "Попытка добавить property с пустым key")
            return false
        }

        // With 64 entries stored, the 65th call is logged and rejected; the key is checked first,
        // so an empty key reports that error instead.
        if (properties.size >= PROPERTIES_LIMIT) {
            ClkstrLogger.warning(
                TAG,
                "Слишком много дополнительных свойств!" +
                    " Количество свойст не должно превышать $PROPERTIES_LIMIT!"
            )
            return false
        }

        // The cleaned key names the value in the truncation log; a null value is stored as an
        // empty string.
        val preparedValue = cultivationPropertiesValue(value, preparedKey)
        properties.add(AnalyticsProperty(preparedKey, preparedValue))
        return true
    }

    /**
     * Выставить coords геолокации устройства
     */
    fun setGeo(latitude: String?, longitude: String?) {
        // Goes through both setters, so each coordinate is cleaned and truncated on its own.
        geoLatitude = latitude
        geoLongitude = longitude
    }

    /**
     * The log shows the raw key, but the cleaned prefix is kept; a 260-character key is cut to its
     * first 255 characters.
     */
    private fun cultivationPropertiesKey(key: String): String {
        var result = cultivationString(key)
        if (result.length > MAX_PROPERTY_SIZE) {
            ClkstrLogger.error(TAG, "Длина ключа \"${key}\" больше $MAX_PROPERTY_SIZE символов!")
            result = result.substring(0, MAX_PROPERTY_SIZE)
        }

        return result
    }

    /**
     * key is used only in the log message; the result is never null.
     */
    private fun cultivationPropertiesValue(value: String?, key: String): String {
        var result = cultivationString(value)
        if (result.length > MAX_PROPERTY_SIZE) {
            ClkstrLogger.error(
                TAG,
                "Длина значения для ключа \"$key\"" +
                    " больше $MAX_PROPERTY_SIZE символов!"
            )
            result = result.substring(0, MAX_PROPERTY_SIZE)
        }

        return result
    }

    private fun cultivationString(str: String?): String {
        return if (str.isNullOrEmpty()) {
            ""
        } else {
            // '=' becomes '-', and each CR LF pair, lone CR, LF or tab becomes one space, so
            // "a=b\r\nc" turns into "a-b c"; the text never gets longer here.
            str.replace('=', '-').replace(CULTIVATION_REGEX, " ")
        }
    }

    /**
     * Reads the fields at call time and passes the property list object together with
     * eventType.value, so an event whose type was never set reports "business".
     */
    fun getData(): AnalyticsData {
        return AnalyticsData(
            eventType.value,
            geoLatitude,
            geoLongitude,
            cellularProvider,
            batteryLevel,
            connectionType,
            internalIp,
            properties = properties,
            category,
            eventAction,
            value
        )
    }

    /**
     * Compares eventAction, the device and business string fields and the property list; eventType
     * and type are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ClickstreamEvent
        return eventAction == that.eventAction &&
            geoLatitude == that.geoLatitude &&
            geoLongitude == that.geoLongitude &&
            cellularProvider == that.cellularProvider &&
            batteryLevel == that.batteryLevel &&
            connectionType == that.connectionType &&
            internalIp == that.internalIp &&
            category == that.category &&
            eventAction == that.eventAction &&
            value == that.value &&
            properties == that.properties
    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier and counts null as 0, so an
     * unset field and an empty string hash differently.
     */
    override fun hashCode(): Int {
        var result = eventAction.hashCode()
        result = 31 * result + (geoLatitude?.hashCode() ?: 0)
        result = 31 * result + (geoLongitude?.hashCode() ?: 0)
        result = 31 * result + (cellularProvider?.hashCode() ?: 0)
        result = 31 * result + (batteryLevel?.hashCode() ?: 0)
        result = 31 * result + (connectionType?.hashCode() ?: 0)
        result = 31 * result + (internalIp?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + properties.hashCode()
        return result
    }

    /**
     * Prints only the scalar fields; properties and the type are left out.
     */
    override fun toString(): String {
        return "ClickstreamEvent{" +
            "eventAction=" + eventAction +
            ", geoLatitude=" + geoLatitude +
            ", geoLongitude=" + geoLongitude +
            ", cellularProvider=" + cellularProvider +
            ", batteryLevel=" + batteryLevel +
            ", connectionType=" + connectionType +
            ", internalIp=" + internalIp +
            ", category=" + category +
            ", value=" + value +
            "}"
    }

    private companion object {

        const val TAG = ""

        const val PROPERTIES_LIMIT = 64

        /**
         * Character limit applied to every key and value after cleaning.
         */
        const val MAX_PROPERTY_SIZE = 255

        /**
         * The alternation lists CR LF first, so that pair becomes a single space rather than two.
         */
        val CULTIVATION_REGEX = Regex(pattern = "\\r\\n|\\r|\\n|\\t")
    }
}
