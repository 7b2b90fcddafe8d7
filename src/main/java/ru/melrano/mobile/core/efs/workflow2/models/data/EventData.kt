/*
 * Sealed event model that re-declares the widget event fields as abstract and adds document
 * properties. Callers get a builder from the companion, either empty or pre-filled from an
 * existing WidgetEventData. They then set fields and call build(), which returns an EventDataImpl.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * Базовая модель данных для EVENT
 *
 */
sealed class EventData : WidgetEventData {

    abstract override val cmd: String?
    abstract override val uri: String?
    abstract override val title: String?
    abstract override val description: String?
    abstract override val name: String?
    abstract override val type: String?

    /**
     * Свойства, используемые для работы с документами
     *
     * @return набор свойств для работы с документом
     */
    abstract val documentProperties: DocumentProperties?

    companion object {

        // Static on the JVM, so Java callers can write EventData.builder().
        @JvmStatic
        fun builder(): EventDataBuilder =
            EventDataBuilder()

        // Copies the source's fields into a new builder. documentProperties is not copied, so it
        // stays null unless set afterwards, and a null additionalData adds nothing.
        @JvmStatic
        fun builder(data: WidgetEventData): EventDataBuilder =
                EventDataBuilder().setAnalyticData(data.analyticData)
                    .setCmd(data.cmd)
                    .setDescription(data.description)
                    .setName(data.name)
                    .setType(data.type)
                    .setTitle(data.title)
                    .setUri(data.uri)
                    .addAdditionalWidgetData(data.additionalData)
                    .isForce(data.isForce)
                    .haveToRetrieveData(data.isGoingToRetrieveData)
    }
}
