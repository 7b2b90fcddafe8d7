/*
 * Binds an editable multiselect field to its SelectBottomSheetPresenter through an
 * ActionFieldViewHolder. Title, icon, description, selection, hint, closed state and spacer are
 * each applied once and then subscribed to, with every subscription kept in one
 * CompositeSubscription that onUnbind clears. The two title helpers choose what the field shows:
 * with nothing selected it requests focus and shows the presenter title, otherwise it is cleared
 * and, in applySecondaryTitle, shows the selected items' text. Binding also opens the selection
 * dialog unless the presenter is closed.
 */
package ui.replenishment;

import app.cell.view.NonNullValueDispatcher;
import app.cell.view.StringValueDispatcher;
import app.efs.suggest.SuggestChangeHandler;
import app.ui.kj0.ClickRouter;
import app.widget.value.ValueChangeListener;
import app.workflow.presentation.SelectBottomSheetPresenter;
import app.workflow.presenter.ChangeDispatcher;
import field.widget.ActionFieldViewHolder;
import inv.feature.replenishment.impl.workflow.widget.ReplenishmentChangeListener;
import inv.feature.replenishment.impl.workflow.widget.WidgetChangeHandler;
import style.field.IconConfig;
import ru.pellalor.platform.clickstream.utils.StringUtils;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

public final class ReplenishmentWidgetView extends WidgetView {

    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Assigned in onBind and read by both title helpers, so those helpers need a prior bind or
     * they fail with NullPointerException.
     */
    public ActionFieldViewHolder viewHolder;

    @Override
    public final void onBind(WidgetPresenter presenter) {
        final SelectBottomSheetPresenter wearPresenter = ((SelectBottomSheetPresenter) presenter);

        viewHolder = (ActionFieldViewHolder) getWidgetViewHolder();

        // applyPrimaryTitle also sets the subtitle; applySecondaryTitle later repeats the
        // selection check and is the step that writes the selected text.
        applyPrimaryTitle(wearPresenter);

        Subscription titleSubs = wearPresenter.titleValue.subscribe(new ReplenishmentChangeListener(3, this, wearPresenter));
        subscriptions.add(titleSubs);

        NonNullObservableValue<IconConfig> iconValue = wearPresenter.iconValue;

        viewHolder.setIcon(iconValue.get());

        Subscription iconSubscription = iconValue.subscribe(new ValueChangeListener(this, 2));

        subscriptions.add(iconSubscription);


        // The presenter's description becomes the field title here, while the presenter's title
        // goes to the subtitle in applyPrimaryTitle.
        final String description = wearPresenter.retrieveDescription();
        viewHolder.setTitle(description);


        Subscription descriptionSubscription = wearPresenter.descriptionValue
                .subscribe(new StringValueDispatcher(this, 5));

        subscriptions.add(descriptionSubscription);

        applySecondaryTitle(wearPresenter);

        SuggestChangeHandler selectedChangeHandler = new SuggestChangeHandler(this, wearPresenter, 1);

        // The selection uses subscribeToAllChanges rather than subscribe, with a handler holding
        // both this view and the presenter.
        Subscription selectedValuesSubscription = wearPresenter.selectedValues
                .subscribeToAllChanges(selectedChangeHandler);

        subscriptions.add(selectedValuesSubscription);

        WidgetChangeHandler hintChangeHandler = new WidgetChangeHandler(6, this, wearPresenter);

        final ObservableValue<String> hint = wearPresenter.hintValue;
        subscriptions.add(hint.subscribe(hintChangeHandler));

        // When the presenter is not closed, binding opens the selection dialog without waiting for
        // a click.
        if (!wearPresenter.isClosed()) {
            wearPresenter.openSelectDialog();
        }

        final ChangeDispatcher closedListener = new ChangeDispatcher(wearPresenter, 2);
        subscriptions.add(wearPresenter.closedValue.subscribe(closedListener));

        // The hint may be null; it is set only when present, so the holder keeps whatever hint it
        // had otherwise.
        String hintValue = hint.get();

        if (hintValue != null){
            viewHolder.setHint(hintValue);
        }

        viewHolder.setActionClickListener(new ClickRouter(wearPresenter, 19));

        NonNullObservableValue<DesignSpacer> spacerValue = wearPresenter.spacerValue;
        viewHolder.setSpacer(spacerValue.get());

        NonNullValueDispatcher spacerListener = new NonNullValueDispatcher(this, 3);

        subscriptions.add(spacerValue.subscribe(spacerListener));
    }

    @Override
    public final void onUnbind(WidgetPresenter widgetPresenter) {
        final SelectBottomSheetPresenter wearPresenter = ((SelectBottomSheetPresenter) widgetPresenter);

        subscriptions.clear();
    }

    /**
     * Example: with nothing selected, the subtitle and the title both show the presenter title and
     * the holder requests focus; with a selection, only the subtitle is set and the field is
     * cleared, leaving the selected text to applySecondaryTitle.
     */
    public final void applyPrimaryTitle(SelectBottomSheetPresenter wearPresenter) {
        CharSequence selectedText = wearPresenter.buildSelectedText();
        final String hint = wearPresenter.retrieveTitle();

        viewHolder.setSubtitle(hint);

        if (StringUtils.isEmpty(selectedText)) {
            viewHolder.requestFocus();
            viewHolder.setTitleText(hint);
        } else {
            viewHolder.clear();
        }
    }

    /**
     * Uses the same selection check as applyPrimaryTitle but leaves the subtitle alone; with a
     * selection it clears the field first and then writes the selected text.
     */
    public final void applySecondaryTitle(SelectBottomSheetPresenter wearPresenter) {
        CharSequence selectedText = wearPresenter.buildSelectedText();
        final String hint = wearPresenter.retrieveTitle();

        if (StringUtils.isEmpty(selectedText)) {
            viewHolder.requestFocus();
            viewHolder.setTitleText(hint);
        } else {
            viewHolder.clear();
            viewHolder.setTitleText(selectedText);
        }
    }

}
