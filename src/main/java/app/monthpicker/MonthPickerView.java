/*
 * Editable month input view. onBind connects an EditableFieldViewHolder to a MonthPresenter:
 * subscriptions push the presenter's value and error into the holder, and a listener group and a
 * text watcher route focus changes and text edits back to the presenter. monthPattern,
 * tertiaryTextColor and viewHolder are written during bind and read later by ClearOnFocusListener
 * and the subscription listeners. onUnbind removes the watcher, subscriptions and listeners added
 * in onBind, so the view can be bound again without duplicate callbacks.
 */
package app.monthpicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics5.TrackSelectionAdapter;
import app.feedback.CallbackGroup;
import app.input.TextInputUtils;
import app.input3.TextChangeWatcher;
import field.widget.EditableFieldViewHolder;
import app.efs.datewidget.ValueChangeDispatcher;
import style.field.IconProvider;
import ui.common.ThemeAttrs;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

import app.cardfield.WidgetValueListener;

/**
 * Month picker field view.
 */
public final class MonthPickerView extends WidgetView {

    /**
     * Holds the value and error subscriptions taken in onBind; they are cleared in onUnbind.
     */
    @NonNull
    public final CompositeSubscription subscriptions;
    public String monthPattern;
    public int tertiaryTextColor;
    public int primaryTextColor;
    /**
     * Kept as a field because onUnbind must remove this exact watcher instance from the holder.
     */
    public TextChangeWatcher viewModelHolder;
    public EditableFieldViewHolder viewHolder;
    /**
     * The same holder as viewHolder, under the name that WidgetValueListener (kind 2, the value)
     * reads.
     */
    public EditableFieldViewHolder valueHolder;
    /**
     * Focus listeners handed to the holder through setStyle; ValidationListener and
     * ClearOnFocusListener are added on each bind and dropped by clear() on unbind.
     */
    @NonNull
    public final CallbackGroup listeners = new CallbackGroup();
    public boolean hasError = false;

    public MonthPickerView() {
        this.subscriptions = new CompositeSubscription();
    }

    public final void showValidation(@Nullable String errorMessage, @NonNull MonthPresenter field) {
        if (errorMessage != null) {
            viewHolder.setHint(errorMessage);
        } else {
            viewHolder.setError(field.field.getDescription());
        }
    }

    /**
     * showValidation under the name that ValueChangeDispatcher (kind 2, the presenter's error)
     * calls.
     */
    public final void showValue(@Nullable String errorMessage, @NonNull MonthPresenter field) {
        showValidation(errorMessage, field);
    }

    @Override
    public final void onBind(@NonNull WidgetPresenter presenter) {
        MonthPresenter monthPickerField = (MonthPresenter) presenter;
        EditableFieldViewHolder editableFieldViewHolder1 = (EditableFieldViewHolder) getWidgetViewHolder();
        // viewHolder must be assigned before any listener or subscription is created, because they
        // read it from this view.
        this.viewHolder = editableFieldViewHolder1;
        this.valueHolder = editableFieldViewHolder1;
        EditableFieldViewHolder editableFieldViewHolder2 = editableFieldViewHolder1;
        IconProvider iconProvider = monthPickerField.component;
        Field field = monthPickerField.field;
        editableFieldViewHolder2.setIcon(iconProvider.getIcon(field.getStyle()));

        // The pattern and colors are resolved here, before the listeners are added, because
        // ClearOnFocusListener reads them on the first focus change.
        this.monthPattern = this.viewHolder.getContext().getString(R.string.wf2_widgets_api_full_month_pattern);
        this.tertiaryTextColor = ThemeAttrs.resolveColor(android.R.attr.textColorTertiary, (((EditableFieldViewHolder) getWidgetViewHolder()).getContext()));
        this.primaryTextColor = ThemeAttrs.resolveColor(android.R.attr.textColorPrimary, (((EditableFieldViewHolder) getWidgetViewHolder()).getContext()));

        this.viewHolder.setSubtitle(field.getTitle());
        this.viewHolder.setTitle(field.getDescription());

        Subscription value = monthPickerField.valueState.subscribe(new WidgetValueListener(this, 2));
        subscriptions.add(value);
        Subscription errorSub = monthPickerField.errorState.subscribe(new ValueChangeDispatcher(this, monthPickerField, 2));
        subscriptions.add(errorSub);

        this.viewHolder.setDividerVisibility(TextInputUtils.inputTypeFor("month"));
        EditableFieldViewHolder editableFieldViewHolder = this.viewHolder;
        final CallbackGroup callbackGroup = this.listeners;
        editableFieldViewHolder.setStyle(callbackGroup);
        this.listeners.addListener(new ValidationListener(monthPickerField));
        this.listeners.addListener(new ClearOnFocusListener(this, monthPickerField));
        // Text edits pass through TextChangeWatcher to this adapter, which is given both this view
        // and the presenter.
        TrackSelectionAdapter consumer = new TrackSelectionAdapter(5, this, monthPickerField);
        this.viewModelHolder = new TextChangeWatcher(consumer);
        EditableFieldViewHolder editableFieldViewHolder3 = this.viewHolder;
        editableFieldViewHolder3.addTextWatcher(this.viewModelHolder);
        // Sets the presenter's current value and error now, so a freshly bound view shows the
        // presenter's present state.
        this.viewHolder.setValue(monthPickerField.valueState.get());

        MonthPresenter monthPresenter = monthPickerField;
        showValidation(monthPickerField.errorState.get(), monthPresenter);
    }

    @Override
    public final void onUnbind(@NonNull WidgetPresenter presenter) {
        super.onUnbind((MonthPresenter) presenter);
        // Removing the watcher here keeps a later rebind from leaving two watchers on the same
        // holder.
        this.viewHolder.removeTextWatcher(viewModelHolder);
        this.subscriptions.clear();
        this.listeners.clear();
    }
}
