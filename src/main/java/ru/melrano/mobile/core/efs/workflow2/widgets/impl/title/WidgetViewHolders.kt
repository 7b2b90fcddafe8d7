package ru.melrano.mobile.core.efs.workflow2.widgets.impl.title

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder

/**
 * The view's holder as the type the title widget's view names at the call, getWidgetViewHolder<H>():
 * the holder that setWidgetViewHolder gave, which the registered holder creator made.
 */
@Suppress("UNCHECKED_CAST")
internal fun <H : WidgetViewHolder> WidgetView<*, *>.getWidgetViewHolder(): H = getWidgetViewHolder() as H
