/*
 * Binds an action field's view holder to its presenter. onBind subscribes the holder to the
 * presenter's value, label, placeholder, error message and icon streams, sets the caption and
 * click handler, and attaches a text watcher. onUnbind detaches that watcher and cancels every
 * subscription gathered in the shared CompositeSubscription.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.action;

import androidx.annotation.NonNull;

import app.money.speech.TextChangeListener;

import field.widget.FieldViewHolder;

import inv.feature.sbercmsservice.impl.presentation.story.SwitchClickListener;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class CoreActionFieldView extends WidgetView<FieldViewHolder, CoreActionFieldPresenter> {

    /**
     * Holds every subscription made in onBind, so one clear in onUnbind cancels them together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Only the latest watcher is kept, so onUnbind must run after each onBind and before the next
     * bind.
     */
    public TextChangeListener textWatcher;

    @Override
    public void onBind(@NonNull CoreActionFieldPresenter actionPresenter) {
        FieldViewHolder entryFieldViewHolder = (FieldViewHolder) getWidgetViewHolder();

        final CompositeSubscription subscriptions = this.subscriptions;

        final Subscription subscription = actionPresenter.value.subscribe(
                new CoreActionFieldViewOnBind1(entryFieldViewHolder));
        subscriptions.add(subscription);

        Subscription subscription1 = actionPresenter.label.subscribe(
                new CoreActionFieldViewOnBind2(entryFieldViewHolder));
        subscriptions.add(subscription1);

        Subscription subscription2 = actionPresenter.placeholder.subscribe(
                new CoreActionFieldViewOnBind3(entryFieldViewHolder));
        subscriptions.add(subscription2);

        // Unlike the other four callbacks, the error callback also receives the presenter.
        Subscription subscription3 = actionPresenter.errorMessage.subscribe(
                new CoreActionFieldViewOnBind4(entryFieldViewHolder, actionPresenter));
        subscriptions.add(subscription3);

        Subscription subscription4 = actionPresenter.icon.subscribe(
                new CoreActionFieldViewOnBind5(entryFieldViewHolder));
        subscriptions.add(subscription4);

        entryFieldViewHolder.setCaption(actionPresenter.labelKey);
        entryFieldViewHolder.setClickListener(new SwitchClickListener(actionPresenter, 17));

        // The presenter-aware watcher is wrapped in a TextChangeListener and stored, so onUnbind
        // can remove the exact instance it added.
        CoreActionFieldViewOnBindInternalTextWatcher internalTextWatcher = new CoreActionFieldViewOnBindInternalTextWatcher(actionPresenter);
        TextChangeListener textChangeListener = new TextChangeListener(internalTextWatcher);
        entryFieldViewHolder.addTextWatcher(textChangeListener);
        this.textWatcher = textChangeListener;
    }

    @Override
    public void onUnbind(@NonNull CoreActionFieldPresenter actionPresenter) {
        super.onUnbind(actionPresenter);

        final TextChangeListener textWatcher = this.textWatcher;
        // Null when onBind never ran or onUnbind already ran, and in that case no removal is
        // tried.
        if (textWatcher != null) {
            FieldViewHolder entryFieldViewHolder = (FieldViewHolder) getWidgetViewHolder();
            entryFieldViewHolder.removeTextWatcher(textWatcher);
        }
        this.textWatcher = null;

        this.subscriptions.clear();
    }
}
