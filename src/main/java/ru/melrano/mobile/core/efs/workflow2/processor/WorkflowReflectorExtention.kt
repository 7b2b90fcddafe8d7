/*
 * Helpers that wrap plain factory lambdas into the binder, holder-creator and view-binder
 * interfaces that ReflectorBuilder stores. Widget binders run when a WidgetData is bound and
 * return key and presenter pairs. View binders produce views lazily through an RxJava Single.
 */
package ru.melrano.mobile.core.efs.workflow2.processor

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
import android.util.Pair
import app.util.TextUtils2.firstFieldOrNull

fun <WP : WidgetPresenter> simpleWidgetBinder(presenterFactory: () -> WP) = object : WidgetBinder {
    override fun bind(data: WidgetData): List<Pair<String, WidgetPresenter>> {
        // Creates a new presenter on each call. The key is the id of the field from
        // firstFieldOrNull, or data.toString() when that field or its id is null.
        return listOf(Pair(firstFieldOrNull(data)?.id ?: data.toString(), presenterFactory()))
    }
}

fun <WP : WidgetPresenter> multiKeyWidgetBinder(presenterFactory: () -> WP) = object : WidgetBinder {
    override fun bind(data: WidgetData): List<Pair<String, WidgetPresenter>> {
        // One presenter is shared by every field: fields with ids a and b give [(a, P), (b, P)],
        // and no fields give a single pair keyed by data.toString().
        val presenter: WidgetPresenter = presenterFactory()
        return data.widget.fields.map {
            Pair(it.id, presenter)
        }.ifEmpty { listOf(Pair(data.toString(), presenter)) }
    }
}

fun <WH : WidgetViewHolder> simpleViewHolderCreator(viewHolderFactory: () -> WH) = object : ViewHolderCreator<WH> {
    // The common base class is reported for every created holder
    @Suppress("UNCHECKED_CAST")
    override fun getViewHolderClass() = WidgetViewHolder::class.java as Class<WH>
    // Runs the factory on every call.
    override fun createViewHolder(): WH = viewHolderFactory()
}

fun simpleViewBinder(viewFactory: () -> WidgetView<*, *>) = object : WidgetViewBinder<WidgetPresenter> {
    // The presenter is ignored. SingleFromCallable runs viewFactory on each subscription, on the
    // subscribing thread, not when bindView is called.
    override fun bindView(presenter: WidgetPresenter): Single<WidgetView<*, *>> =
        SingleFromCallable(Callable { viewFactory() })
}

fun <WP : WidgetPresenter, WV : WidgetView<*, *>> simpleWidgetViewBinder(viewFactory: () -> WV) = object : WidgetViewBinder<WP> {
    // The explicit type argument is required: Callable is invariant, so Callable<WV> would not
    // match Single<WidgetView<*, *>>.
    override fun bindView(presenter: WP): Single<WidgetView<*, *>> =
        SingleFromCallable(Callable<WidgetView<*, *>> { viewFactory() })
}
