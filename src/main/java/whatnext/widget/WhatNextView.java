/*
 * Binds a WhatNextPresenter to a WhatNextViewHolder. Each text is set or hidden, the current
 * spacer style is applied, and long-click copying is attached or detached. A spacer subscription
 * is also kept in one composite, so that onUnbind can drop everything at once.
 */
package whatnext.widget;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

import ui.field.ViewUpdateAdapter;

/**
 * Вью виджета «Что дальше».
 */
public final class WhatNextView extends WidgetView {

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public final void onBind(@NonNull final WidgetPresenter widgetPresenter) {
        // Both casts assume this view is paired only with WhatNextPresenter and
        // WhatNextViewHolder; any other type throws ClassCastException.
        final WhatNextPresenter presenter = (WhatNextPresenter) widgetPresenter;
        final WhatNextViewHolder holder = (WhatNextViewHolder) getWidgetViewHolder();

        WhatNextViewHolder.setTextOrHide(holder.titleView, presenter.title);
        WhatNextViewHolder.setTextOrHide(holder.secondaryTitleView, presenter.fieldTitle);
        WhatNextViewHolder.setTextOrHide(holder.textView, presenter.fieldValue);

        // This applies the spacer's value at bind time, while the subscription below handles later
        // updates.
        holder.spacerLayout.setSpacerStyle(presenter.spacer.get().getOffset());

        // With copying disabled, any earlier long-click listener is removed here.
        if (presenter.copyTextEnabled) {
            holder.rootView.setOnLongClickListener(new CopyLongClickListener(holder));
        } else {
            holder.rootView.setOnLongClickListener(null);
        }

        // Биндим отступы
        final Subscription spacerSubscription = presenter.spacer.subscribe(new ViewUpdateAdapter(holder, 2));
        // Kept so that onUnbind can cancel it. Without clearing, each rebind would add another
        // live subscription to the same spacer.
        subscriptions.add(spacerSubscription);
    }

    @Override
    public final void onUnbind(@NonNull final WidgetPresenter widgetPresenter) {
        super.onUnbind(widgetPresenter);
        // Drops every subscription added in onBind, so a reused holder stops receiving spacer
        // updates from this presenter.
        subscriptions.clear();
    }
}
