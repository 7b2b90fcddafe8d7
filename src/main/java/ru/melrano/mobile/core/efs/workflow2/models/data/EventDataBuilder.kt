package ru.melrano.mobile.core.efs.workflow2.models.data

import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue

class EventDataBuilder {

    private var analyticData: String? = null

    /**
     * In build(), a null cmd becomes "EVENT" only when uri is also null. With a uri set, cmd stays
     * null.
     */
    private var cmd: String? = null

    private var description: String? = null

    /**
     * build() hands out a copy made by toMap(), so later additions to this builder do not change
     * an event that was already built.
     */
    private val additionalData: MutableMap<String, WidgetValue> = mutableMapOf()

    private var documentProperties: DocumentProperties? = null

    /**
     * Both flags default to false when their setters are never called.
     */
    private var isForce: Boolean = false

    private var isGoingToRetrieveData: Boolean = false

    private var name: String? = null

    private var title: String? = null

    private var type: String? = null

    private var uri: String? = null

    /**
     * Добавляет дополнительные данные виджета
     *
     * @param additionalData дополнительная информация
     */
    fun addAdditionalWidgetData(additionalData: Map<String, WidgetValue>?): EventDataBuilder = apply {
        // A null map is ignored. Repeated calls merge into what is already there, and a later
        // value replaces an earlier one under the same key.
        additionalData?.let {
            this.additionalData.putAll(it)
        }
    }

    /**
     * Добавление данных аналитики
     *
     * @param analyticData данные из BE о дополнительной информации для аналитики
     */
    fun setAnalyticData(analyticData: String?): EventDataBuilder = apply {
        // Every setter overwrites the previous value, null included, and returns this builder so
        // calls can be chained.
        this.analyticData = analyticData
    }

    /**
     * Добавление данных по команде
     *
     * @param cmd строка с командой
     */
    fun setCmd(cmd: String?): EventDataBuilder = apply {
        this.cmd = cmd
    }

    /**
     * Добавление данных по описанию
     *
     * @param description описание
     */
    fun setDescription(description: String?): EventDataBuilder = apply {
        this.description = description
    }

    /**
     * Добавление данных для работы с документом
     *
     * @param documentProperties данные
     */
    fun setDocumentProperties(documentProperties: DocumentProperties?): EventDataBuilder = apply {
        this.documentProperties = documentProperties
    }

    /**
     * Установка флага принудительности
     */
    fun isForce(force: Boolean): EventDataBuilder = apply {
        this.isForce = force
    }

    /**
     * Требуется ли получать данные при отправке eventData.
     *
     * @param retrieveData флаг, требуется ли получить данные
     */
    fun haveToRetrieveData(retrieveData: Boolean): EventDataBuilder = apply {
        this.isGoingToRetrieveData = retrieveData
    }

    /**
     * Добавление данных о названии
     *
     * @param name строка с названием
     */
    fun setName(name: String?): EventDataBuilder = apply {
        this.name = name
    }

    /**
     * Добавление названия контрола
     *
     * @param title Название контрола
     */
    fun setTitle(title: String?): EventDataBuilder = apply {
        this.title = title
    }

    /**
     * Добавление данных о типе
     *
     * @param type тип
     */
    fun setType(type: String?): EventDataBuilder = apply {
        this.type = type
    }

    /**
     * Добавление данных по URI
     *
     * @param uri строка с URI
     */
    fun setUri(uri: String?): EventDataBuilder = apply {
        this.uri = uri
    }

    /**
     * Возвращает [EventData]. Если не заданы ни cmd, ни uri, в качестве cmd используется "EVENT".
     *
     * @return - собранные данные события
     */
    fun build(): EventData =
            EventDataImpl(
                    cmd = cmd ?: if (uri == null) "EVENT" else cmd,
                    uri = uri,
                    title = title,
                    description = description,
                    name = name,
                    type = type,
                    analyticData = analyticData,
                    isForce = isForce,
                    isGoingToRetrieveData = isGoingToRetrieveData,
                    documentProperties = documentProperties,
                    additionalData = additionalData.toMap()
            )
}
