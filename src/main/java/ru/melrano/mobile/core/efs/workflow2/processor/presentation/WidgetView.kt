/*
 * Base for a widget's view: it keeps the view holder and binds to a presenter. setWidgetViewHolder
 * must come before getWidgetViewHolder, which otherwise throws IllegalStateException; onUnbind and
 * scrollToHere do nothing here.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder

public abstract class WidgetView<V: WidgetViewHolder, T: WidgetPresenter> {

    private var localWidgetViewHolder: V? = null

    public fun getWidgetViewHolder(): V {
        return localWidgetViewHolder ?: throw IllegalStateException("localWidgetViewHolder must be set firstly")
    }

    public open fun onUnbind(presenter: T) {

    }

    public abstract fun onBind(presenter: T)

    public fun scrollToHere() {
    }

    public fun setWidgetViewHolder(widgetViewHolder: V) {
        localWidgetViewHolder = widgetViewHolder
    }
}
