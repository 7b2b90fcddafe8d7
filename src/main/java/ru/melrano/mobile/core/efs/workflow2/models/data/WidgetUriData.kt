/*
 * Declares the URI a widget opens, plus optional analytics data, event name and force flag,
 * created through one static factory.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

sealed class WidgetUriData {
    abstract val uri: String
    abstract val analyticData: String?
    abstract val eventName: String?
    abstract val isForce: Boolean?
    companion object {
        // JvmOverloads lets Java callers omit trailing arguments; isForce then defaults to false,
        // not null.
        @JvmStatic
        @JvmOverloads
        fun createUriData(
            uri: String,
            analyticData: String? = null,
            eventName: String? = null,
            isForce: Boolean? = false
        ): WidgetUriData {
            return WidgetUriDataImpl(analyticData, eventName, uri, isForce)
        }
    }
}
