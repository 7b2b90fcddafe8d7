/*
 * Read-only lookups over the builder's registration maps, which are kept as passed and not copied.
 * Keys must match exactly, with no superclass search, and a missing key returns null.
 */
package ru.melrano.mobile.core.efs.workflow2.processor

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder

internal class WorkflowReflectorImpl(
    private val widgetPresenters: Map<String, WidgetBinder>,
    private val viewHolders: Map<Class<*>, ViewHolderCreator<*>>,
    private val viewBinders: Map<Class<*>, WidgetViewBinder<*>>
) : WorkflowReflector {

    /**
     * Null when the widget type was never registered.
     */
    override fun getWidgetPresenters(widgetType: String) = widgetPresenters[widgetType]

    override fun getViewHolderForView(viewClass: Class<*>): ViewHolderCreator<*>? = viewHolders[viewClass]

    override fun getViewBinder(presenterClass: Class<*>): WidgetViewBinder<*>? = viewBinders[presenterClass]
}
