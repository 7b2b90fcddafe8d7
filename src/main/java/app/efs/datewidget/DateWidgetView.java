/*
 * Binds a date field presenter to a picker view holder. It sets up the icon, title, subtitle,
 * suggestion state and menu, a masked-input validator, and a picker listener that writes chosen
 * dates back into the presenter. Every presenter observable is subscribed into one subscription
 * group, and the focus and error listeners go into one callback group. onUnbind clears both groups
 * and the text watcher, so onBind can run again on the same view. While no suggestion is selected,
 * the title text follows the presenter's value.
 */
package app.efs.datewidget;

import android.text.TextWatcher;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callback2.MultiCallback;
import app.clicks2.DispatchClickListener;
import app.analytics5.ObservableValueUpdater;
import helpers.CollectionUtils2;
import strings.StringUtils2;
import app.feedback.CallbackGroup;
import app.feedback.DescriptionErrorReporter;
import app.money.speech.DateFormats;
import app.util.date.DateParser;
import app.workflow.checkbox.DividerSpacerListener;
import app.workflow.checkbox.WidgetUpdateListener;
import app.workflow.presenter.BranchedChangeListener;
import solrinix.SuggestChipItem;
import field.widget.FieldViewHolder;
import inv.feature.replenishment.impl.workflow.widget.ReferenceChangeHandler;
import inv.feature.sbercmsservice.impl.presentation.story.SwitchClickListener;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import style.field.IconConfig;
import ui.field.WidgetChangeListener;

/**
 * onBind must run before anything reads pickerView or dateListener. Both are set there and stay
 * null until then.
 */
public final class DateWidgetView extends WidgetView {
    /**
     * Holds every presenter subscription made in onBind. onUnbind clears it so old bindings stop
     * updating this view.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public FieldViewHolder pickerView;
    /**
     * Passed to the view holder through setStyle. Its listeners (the focus flag callback and the
     * error reporter) are dropped in onUnbind.
     */
    public final CallbackGroup pendingActions = new CallbackGroup();
    public DatePickerListener dateListener;
    /**
     * Kept so a later onBind or onUnbind can detach the watcher and watchers don't pile up on the
     * same field.
     */
    public TextWatcher maskWatcher;

    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
        DateFieldPresenter presenter = (DateFieldPresenter) widgetPresenter;
        dateListener = new DatePickerListener(this, presenter);
        pickerView = (FieldViewHolder) getWidgetViewHolder();

        pickerView.setIcon(new IconConfig(R.drawable.ds_ic_24_calendar, R.attr.ds_iconBrand));
        this.pickerView.getView().setContentDescription(presenter.description.get());
        this.pickerView.setDividerVisibility(20);
        pickerView.setSubtitle((String) presenter.title.get());
        pickerView.setTitle((String) presenter.description.get());
        subscriptions.add(presenter.error.subscribe(new ReferenceChangeHandler(5, this, presenter)));
        pickerView.setClickListener(new DispatchClickListener(15, this, presenter));

        // A rebind removes the watcher left by the previous bind before a new one is created.
        if (this.maskWatcher != null) {
            this.pickerView.removeTextWatcher(this.maskWatcher);
        }

        // Shared by the mask updater and FlagCallback. FlagCallback sets it to the active state it
        // receives from pendingActions.
        AtomicBoolean flag = new AtomicBoolean(false);
        pickerView.setCaption(pickerView.getContext().getString(R.string.wf2_widgets_api_calendar));

        // The mask takes two digits, a dot, two digits, a dot and four digits, which is the same
        // shape as the dd.MM.yyyy text that DatePickerListener stores.
        maskWatcher = pickerView.createValidator("[00]{.}[00]{.}[0000]", new ObservableValueUpdater(this, flag, presenter));

        pickerView.setStyle(pendingActions);
        // Added after setStyle, so pendingActions already belongs to the view holder when this
        // listener is attached.
        pendingActions.addListener(new FlagCallback(flag, presenter));

        pickerView.setSpacer((DesignSpacer) presenter.divider.get());
        subscriptions.add(presenter.divider.subscribe(new WidgetUpdateListener(this, 1)));
        // The title shows above the value, as onBind puts it (app.observers.ViewRefreshListener exists nowhere).
        subscriptions.add(presenter.title.subscribe(title -> pickerView.setSubtitle(title)));
        subscriptions.add(presenter.description.subscribe(new WidgetChangeListener(this, 1)));

        pickerView.bindAction(presenter.suggestController.action);
        pickerView.setOnIconClickListener(new SwitchClickListener(presenter, 18));
        // The current suggestion state is applied right away, and the subscription on the next
        // line carries later changes.
        pickerView.bindModel(presenter.suggestController.state.get());
        subscriptions.add(presenter.suggestController.state.subscribe(new DividerSpacerListener(this, 1)));
        subscriptions.add(presenter.suggestController.menuItems.subscribeToAllChanges(new BranchedChangeListener(this, 3)));

        // The menu is set only when there are items. A null or empty list leaves the holder's menu
        // as it is.
        List<SuggestChipItem> items = presenter.suggestController.menuItems.get();
        if (!CollectionUtils2.isNullOrEmpty(items)) {
            pickerView.setMenuItems(items);
        }

        // While a suggestion is selected, the title text is left alone. Otherwise, masked fields
        // show the raw value. Unmasked fields parse the stored value and show it in short form,
        // and a null or unparseable value shows no text.
        if (!presenter.suggestController.hasSelection) {
            CharSequence text;
            if (presenter.isMasked) {
                text = (CharSequence) presenter.value.get();
            } else {
                String value = (String) presenter.value.get();
                text = null;
                if (value != null) {
                    Date date = DateParser.parseDate(value);
                    if (date != null) {
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(date);
                        text = DateFormats.formatShortDate(instance.getTimeInMillis());
                    }
                }
            }
            pickerView.setTitleText(text);
        }

        // Subscribed after the initial title is set. Later value changes are parsed and shown in
        // short form the same way, whether or not the field is masked, and are skipped while a
        // suggestion is selected.
        subscriptions.add(presenter.value.subscribe(new ValueChangeDispatcher(this, presenter, 0)));

        pendingActions.addListener(new DescriptionErrorReporter<>(presenter.isStandalone, presenter, new MultiCallback(this, 20)));

        // A standalone field that already has a non-empty value gets no footer message. Every
        // other case falls back to the presenter's description.
        String message;
        if (presenter.isStandalone && StringUtils2.isNotEmpty(presenter.retrieveValue())) {
            message = null;
        } else {
            message = presenter.retrieveDescription();
        }

        // A current error goes into the hint, and the footer is then left untouched. With no
        // error, the footer shows the message, which may be null.
        String value = (String) presenter.error.get();
        if (value != null) {
            pickerView.setHint(value);
        } else {
            pickerView.setFooter(message);
        }
    }

    /**
     * Undoes onBind. The subscriptions and pending listeners are cleared, and the mask watcher is
     * detached, if a bind ever created one.
     */
    @Override
    public final void onUnbind(WidgetPresenter widgetPresenter) {
        super.onUnbind((DateFieldPresenter) widgetPresenter);
        subscriptions.clear();
        pendingActions.clear();
        if (maskWatcher != null) {
            pickerView.removeTextWatcher(maskWatcher);
        }
    }
}
