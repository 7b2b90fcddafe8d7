/*
 * Internal data class carrying a required URI plus optional event name, analytics data and force
 * flag.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

internal data class WidgetUriDataImpl(
    override val analyticData: String?,
    override val eventName: String?,
    override val uri: String,
    override val isForce: Boolean?
) : WidgetUriData()
