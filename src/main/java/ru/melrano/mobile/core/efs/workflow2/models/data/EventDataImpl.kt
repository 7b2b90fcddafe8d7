package ru.melrano.mobile.core.efs.workflow2.models.data

import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue

/**
 * Реализация [EventData]
 *
 */
internal data class EventDataImpl(
        override val cmd: String?,
        override val uri: String?,
        override val title: String?,
        override val description: String?,
        override val name: String?,
        override val type: String?,
        override val analyticData: String?,
        override val isForce: Boolean,
        override val isGoingToRetrieveData: Boolean,
        override val documentProperties: DocumentProperties?,
        override val additionalData: Map<String, WidgetValue>
) : EventData()
