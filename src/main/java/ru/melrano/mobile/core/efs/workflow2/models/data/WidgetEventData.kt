/*
 * Describes the data a widget event carries, and offers static factories for its builder, either
 * empty or prefilled from an Event.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

import ru.melrano.mobile.core.efs.workflow2.models.data.EventData

import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue

interface WidgetEventData {
    val cmd: String?

    val uri: String?

    val title: String?

    val description: String?

    val name: String?

    val type: String?

    val analyticData: String?

    val isForce: Boolean

    val isGoingToRetrieveData: Boolean

    @JvmSuppressWildcards
    val additionalData: Map<String, WidgetValue>

    /**
     * The builder constructor is internal, so other modules get a builder only through these
     * factories. JvmStatic lets Java call WidgetEventData.builder().
     */
    companion object {
        @JvmStatic
        fun builder(): WidgetEventDataBuilder = WidgetEventDataBuilder(null)

        @JvmStatic
        fun builder(event: Event): WidgetEventDataBuilder = WidgetEventDataBuilder(event)
    }
}
