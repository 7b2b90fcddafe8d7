/*
 * Binds a checkable field view holder to a FieldWidgetPresenter. onBind copies the presenter's
 * current readonly flag, value, title, description, caption, icon, divider, spacer and validation
 * message into the holder, and subscribes listeners for later changes. Every subscription goes
 * into one CompositeSubscription, which onUnbind clears. The viewHolder and iconTint fields must
 * be set before any listener fires, because the value, validation-message and caption listeners
 * read them from this view.
 */
package ui.field;

import app.cell.view.AccessibilityValueDispatcher;
import app.cell.view.ValueDispatcher;
import app.efs.checkable.CheckableFieldViewHolder;
import app.util.MultiplexCallback;
import app.widget.value.ValueChangeListener;
import app.workflow.presenter.BranchedChangeListener;
import style.field.IconConfig;
import style.field.KeyedStyle;
import strings.StringUtils2;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class FieldWidgetView extends WidgetView {
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public CheckableFieldViewHolder viewHolder;

    public int iconTint;

    @Override
    public void onBind(WidgetPresenter presenter) {
        final FieldWidgetPresenter fieldWidgetPresenter = (FieldWidgetPresenter) presenter;

        // Assigned first because the listeners subscribed below reach the holder through this
        // field.
        this.viewHolder = (CheckableFieldViewHolder) this.getWidgetViewHolder();
        final Boolean readonly = fieldWidgetPresenter.readonly.get();
        this.viewHolder.setLoading(readonly != null && readonly);

        this.subscriptions.add(fieldWidgetPresenter.readonly.subscribe(
                new ValueDispatcher(this, 1)
        ));
        final BranchedChangeListener prepared = new BranchedChangeListener(this, 2);
        this.subscriptions.add(fieldWidgetPresenter.divider.subscribeToAllChanges(prepared));
        this.subscriptions.add(fieldWidgetPresenter.spacer.subscribeToAllChanges(
                new ValueChangeListener(this, 1)
        ));
        // The current check state is applied before subscribing, so the holder shows the right
        // state even if no change follows.
        final Boolean valueChecked = fieldWidgetPresenter.value.get();
        this.viewHolder.setChecked(valueChecked);
        final Subscription subscriptionChecked = fieldWidgetPresenter.value.subscribe(
                new ViewUpdateAdapter(this, 0));
        this.subscriptions.add(subscriptionChecked);
        final String hint = fieldWidgetPresenter.retrieveTitle();
        // A blank or missing title leaves the holder's hint as it was.
        if (hint != null && StringUtils2.hasText(hint)) {
            this.viewHolder.setHint(hint);
        }
        final AccessibilityValueDispatcher hintDispatcher = new AccessibilityValueDispatcher(this, 2);
        this.subscriptions.add(fieldWidgetPresenter.title.subscribe(hintDispatcher));
        final String placeholder = fieldWidgetPresenter.description;
        this.viewHolder.setPlaceholder(placeholder);

        final String caption = fieldWidgetPresenter.retrieveCaption();
        this.viewHolder.setText(caption);
        this.viewHolder.clearError();

        IconConfig iconConfig;
        final Field field = fieldWidgetPresenter.field;
        // Readonly fields get their icon from provideIcon with the field style keyed as
        // "tertiary", and editable ones from getIcon on the plain style. Both need the
        // iconProvider that the presenter sets in onCreate.
        if (field.isReadonly()) {
            iconConfig = fieldWidgetPresenter.iconProvider.provideIcon(
                    new KeyedStyle(field.getStyle(), "tertiary")
            );
        } else {
            iconConfig = fieldWidgetPresenter.iconProvider.getIcon(field.getStyle());
        }

        this.viewHolder.setIcon(iconConfig.mIconRes);
        this.viewHolder.setMaxLength(iconConfig.mVisibility);
        // iconTint is reset to 0 when tintAttr is 0. The message colour below and in
        // MultiTypeChangeListener uses iconTint whenever it is non-zero.
        if (iconConfig.mTintAttr != 0) {
            this.iconTint = iconConfig.mTintAttr;
            this.viewHolder.setDividerHeight(this.iconTint);
        } else {
            this.iconTint = 0;
            this.viewHolder.clear();
        }
        // These set the initial divider and spacer; later changes arrive through the subscriptions
        // above.
        this.viewHolder.addDivider(fieldWidgetPresenter.divider.get());
        this.viewHolder.addSpacer(fieldWidgetPresenter.spacer.get());

        this.viewHolder.setChangeListener(new MultiplexCallback(fieldWidgetPresenter, 1));

        final MultiTypeChangeListener subtitle = new MultiTypeChangeListener(
                0,
                this,
                fieldWidgetPresenter
        );
        // The listener repeats the branch below for later messages, so both paths must be changed
        // together.
        this.subscriptions.add(fieldWidgetPresenter.validationMessage.subscribe(subtitle));
        final ObservableValue<String> messageLiveData = fieldWidgetPresenter.validationMessage;
        String errorMessage = messageLiveData.get();
        if (errorMessage != null) {
            this.viewHolder.setSubtitle(errorMessage);
        } else {
            // The colour is colorPrimary while focused, otherwise iconTint, or ds_iconSecondary
            // when iconTint is 0. For example, an unfocused field whose icon had no tint gets
            // ds_iconSecondary.
            this.viewHolder.setMessage((
                    viewHolder.getView().hasFocus() ?
                            R.attr.colorPrimary :
                            iconTint == 0 ? R.attr.ds_iconSecondary : iconTint), placeholder);
        }
        final WidgetChangeListener listener = new WidgetChangeListener(this, 0);
        // Later caption changes set the holder's text through WidgetChangeListener kind 0.
        this.subscriptions.add(fieldWidgetPresenter.caption.subscribe(listener));
    }

    @Override
    public void onUnbind(WidgetPresenter presenter) {
        // Only the subscriptions are dropped; viewHolder and iconTint keep their last values until
        // the next bind.
        this.subscriptions.clear();
    }
}
