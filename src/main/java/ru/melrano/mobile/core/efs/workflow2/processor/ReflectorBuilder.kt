/*
 * Collects widget registrations into three maps: widget type to WidgetBinder, view class to
 * ViewHolderCreator, and presenter class to WidgetViewBinder. Each register call writes to all
 * three. build passes these same map instances to WorkflowReflectorImpl, so registrations made
 * after build still change what that reflector returns.
 */
package ru.melrano.mobile.core.efs.workflow2.processor

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder

@ReflectorMarker
class ReflectorBuilder {

    val widgetPresenters = mutableMapOf<String, WidgetBinder>()
    val viewHolders = mutableMapOf<Class<*>, ViewHolderCreator<*>>()
    val viewBinders = mutableMapOf<Class<*>, WidgetViewBinder<*>>()

    fun <WP : WidgetPresenter, WH : WidgetViewHolder, WV : WidgetView<*, *>> registerWidget(
        widgetType: String,
        presenterFactory: () -> WP,
        viewHolderFactory: () -> WH,
        viewFactory: () -> WV
    ) {
        // A repeated widgetType replaces the binder stored earlier.
        widgetPresenters[widgetType] = simpleWidgetBinder(presenterFactory)
        // Both keys here are fixed classes, so each registration replaces the holder creator and
        // view binder stored by any earlier call.
        viewHolders.put(WidgetView::class.java, simpleViewHolderCreator(viewHolderFactory))
        viewBinders.put(WidgetPresenter::class.java, simpleViewBinder(viewFactory))
    }

    fun <WP : WidgetPresenter, WH : WidgetViewHolder, WV : WidgetView<*, *>> registerWidget(
        widgetType: String,
        presenterFactory: () -> WP,
        viewHolderFactory: () -> WH,
        viewFactory: () -> WV,
        widgetBinderFactory: (() -> WP) -> WidgetBinder
    ) {
        // The custom factory receives a function that makes presenters rather than a presenter, so
        // it decides when and how often presenters are created.
        widgetPresenters[widgetType] = widgetBinderFactory { presenterFactory() }
        viewHolders.put(WidgetView::class.java, simpleViewHolderCreator(viewHolderFactory))
        viewBinders.put(WidgetPresenter::class.java, simpleViewBinder(viewFactory))
    }

    fun build(): WorkflowReflector {
        return WorkflowReflectorImpl(widgetPresenters, viewHolders, viewBinders)
    }

    /**
     * Unlike registerWidget, view holders are keyed by each listed view class; a class listed
     * twice keeps its last creator.
     */
    fun <WP : WidgetPresenter, WH : WidgetViewHolder, WVB : WidgetViewBinder<WP>> registerWidgetWithViewBinder(
        widgetType: String,
        presenterFactory: () -> WP,
        viewBinderFactory: () -> WVB,
        viewFactory: List<Pair<Class<out WidgetView<*, *>>, () -> WH>>
    ) {
        this.widgetPresenters[widgetType] = simpleWidgetBinder(presenterFactory)

        viewFactory.forEach {
            this.viewHolders[it.first] = simpleViewHolderCreator(it.second)
        }

        // The binder is created once, at registration, and is stored under the fixed
        // WidgetPresenter key, replacing any earlier binder.
        this.viewBinders[WidgetPresenter::class.java] = viewBinderFactory()
    }
}
