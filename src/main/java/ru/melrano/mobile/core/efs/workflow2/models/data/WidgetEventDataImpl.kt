/*
 * Holds the values that WidgetEventDataBuilder assembles. As a data class, two instances are equal
 * when all ten properties match.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue

/**
 * Internal visibility keeps other modules from calling this constructor.
 */
internal data class WidgetEventDataImpl(
    override val cmd: String?,
    override val uri: String?,
    override val title: String?,
    override val description: String?,
    override val name: String?,
    override val type: String?,
    override val analyticData: String?,
    override val isForce: Boolean,
    override val isGoingToRetrieveData: Boolean,
    override val additionalData: Map<String, WidgetValue>,
) : WidgetEventData {
    /**
     * Lists every property by name in declaration order, and null values print as "null".
     */
    override fun toString(): String {
        return "WidgetEventDataImpl(" +
            "cmd=${cmd}, " +
            "uri=${uri}, " +
            "title=${title}, " +
            "description=${description}, " +
            "name=${name}, " +
            "type=${type}, " +
            "analyticData=${analyticData}, " +
            "isForce=${isForce}, " +
            "isGoingToRetrieveData=${isGoingToRetrieveData}, " +
            "additionalData=${additionalData}" +
            ")"
    }
}
