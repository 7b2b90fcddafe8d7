/*
 * Declares what a navigation host offers widgets: the local, network and URI navigators,
 * ready-state listeners and collected widget data, matching the listener and retrieval methods a
 * widget scope exposes.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator

import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetsNotReadyException

public interface Navigator {
    public fun addOnWidgetsReadyListener(onReady: OnWidgetsReady): OnWidgetsReady

    public fun areWidgetsReady(): Boolean

    public fun getLocalNavigator(): LocalNavigator

    public fun getNetworkNavigator(): NetworkNavigator

    public fun getUriNavigator(): UriNavigator

    public fun removeOnWidgetsReadyListener(onReady: OnWidgetsReady)

    /**
     * Declared to throw WidgetsNotReadyException, so Java callers must catch it; the result maps
     * widget keys to their values.
     */
    @Throws(WidgetsNotReadyException::class)
    public fun retrieveData(isInstantData: Boolean): Map<String, WidgetValue>
}
