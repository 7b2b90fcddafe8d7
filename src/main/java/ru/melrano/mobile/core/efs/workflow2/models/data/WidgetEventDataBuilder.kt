/*
 * Collects widget event fields through chained setters and produces a WidgetEventData snapshot. A
 * builder may start from an Event that prefills some fields; each setter then overwrites one field
 * and returns the same builder. build() may be called more than once, and each call copies the
 * extra data map.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

import java.util.LinkedHashMap

import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue

/**
 * Специальный Билдер для сборки [WidgetEventData]
 */
class WidgetEventDataBuilder internal constructor(event: Event?) {
    private var cmd: String? = null
    private var uri: String? = null
    private var title: String? = null
    private var description: String? = null
    private var name: String? = null
    private var type: String? = null
    private var analyticData: String? = null
    private var isForce = false
    private var isGoingToRetrieveData = false
    /**
     * LinkedHashMap keeps entries in insertion order, and the map that build() produces keeps that
     * order because toMap preserves iteration order.
     */
    private val additionalData: MutableMap<String, WidgetValue> = LinkedHashMap()
    /**
     * Only cmd, uri, title, description, type and name come from the event. analyticData stays
     * null and both flags stay false until they are set.
     */
    init {
        if (event != null) {
            cmd = event.cmd
            uri = event.uri
            title = event.title
            description = event.description
            type = event.type
            name = event.name
        }
    }

    /**
     * Установка [WidgetEventData.cmd]
     *
     * @see WidgetEventData.cmd
     */
    fun setCmd(cmd: String?): WidgetEventDataBuilder {
        // Null is allowed here; if uri is also null at build time, cmd becomes "EVENT".
        this.cmd = cmd

        return this
    }

    /**
     * Установка [WidgetEventData.uri]
     *
     * @see WidgetEventData.uri
     */
    fun setUri(uri: String?): WidgetEventDataBuilder {
        // A non-null uri stops build() from putting "EVENT" in place of a missing cmd.
        this.uri = uri

        return this
    }

    /**
     * Установка [WidgetEventData.title]
     *
     * @see WidgetEventData.title
     */
    fun setTitle(title: String?): WidgetEventDataBuilder {
        this.title = title

        return this
    }

    /**
     * Установка [WidgetEventData.description]
     *
     * @see WidgetEventData.description
     */
    fun setDescription(description: String?): WidgetEventDataBuilder {
        this.description = description

        return this
    }

    /**
     * Установка [WidgetEventData.name]
     *
     * @see WidgetEventData.name
     */
    fun setName(name: String?): WidgetEventDataBuilder {
        this.name = name

        return this
    }

    /**
     * Установка [WidgetEventData.type]
     *
     * @see WidgetEventData.type
     */
    fun setType(type: String?): WidgetEventDataBuilder {
        this.type = type

        return this
    }

    /**
     * Установка [WidgetEventData.analyticData]
     *
     * @see WidgetEventData.analyticData
     */
    fun setAnalyticData(analyticData: String?): WidgetEventDataBuilder {
        this.analyticData = analyticData

        return this
    }

    /**
     * Установка [WidgetEventData.isForce]
     *
     * @see WidgetEventData.isForce
     */
    fun isForce(isForce: Boolean): WidgetEventDataBuilder {
        // Setters keep no history, so calling one twice leaves only the last value.
        this.isForce = isForce

        return this
    }

    /**
     * Установка [WidgetEventData.isGoingToRetrieveData]
     *
     * @see WidgetEventData.isGoingToRetrieveData
     */
    fun haveToRetrieveData(isGoingToRetrieveData: Boolean): WidgetEventDataBuilder {
        this.isGoingToRetrieveData = isGoingToRetrieveData

        return this
    }

    /**
     * Кладет данные в мап
     *
     * @see WidgetEventData.additionalData
     */
    fun addAdditionalWidgetData(additionalData: Map<String, WidgetValue>?): WidgetEventDataBuilder {
        // A null map is ignored. Entries are merged, so repeated calls add up, and a key that is
        // already present takes the value from the latest call.
        if (additionalData != null) {
            this.additionalData.putAll(additionalData)
        }

        return this
    }

    /**
     * Сборка [WidgetEventData]
     */
    fun build(): WidgetEventData {
        // cmd falls back to "EVENT" only when both cmd and uri are null. For example,
        // builder().build() gives cmd "EVENT", while builder().setUri("a").build() keeps cmd null.
        // additionalData is copied, so later changes to this builder do not reach the result.
        return WidgetEventDataImpl(
            cmd = if (cmd == null && uri == null) "EVENT" else cmd,
            uri = uri,
            title = title,
            description = description,
            name = name,
            type = type,
            analyticData = analyticData,
            isForce = isForce,
            isGoingToRetrieveData = isGoingToRetrieveData,
            additionalData = additionalData.toMap(),
        )
    }
}
