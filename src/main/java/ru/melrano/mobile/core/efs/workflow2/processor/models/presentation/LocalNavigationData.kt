/*
 * Describes a request to navigate back or forward, each optionally carrying a target screen id, an
 * event name and analytic data, all of which default to null.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.models.presentation

sealed class LocalNavigationData {

    abstract val analyticData: String?

    abstract val eventName: String?

    abstract val screenId: String?

    data class BackNavigationData(
        override val screenId: String? = null,
        override val eventName: String? = null,
        override val analyticData: String? = null
    ) : LocalNavigationData()

    /**
     * Only forward navigation has the force flag, which defaults to false.
     */
    data class NextNavigationData(
        val force: Boolean = false,
        override val screenId: String? = null,
        override val eventName: String? = null,
        override val analyticData: String? = null
    ) : LocalNavigationData()

}
