/*
 * Binds a read-only multiselect field to its SelectBottomSheetPresenter through a
 * ReadonlyTextFieldViewHolder. For the icon, title, description, selection and spacer it first
 * writes the current value into the holder, then subscribes so later changes reach it. Every
 * subscription goes into one CompositeSubscription that onUnbind clears. The title text is rebuilt
 * from the selection rather than read from a stored string.
 */
package ui.replenishment;

import app.amount.widget.DividerIconListener;
import app.widget.money.DividerSpacerChangeListener;
import app.widget.money.ReversedTextChangeListener;
import app.widget.money.ViewTextChangeListener;
import app.workflow.presentation.SelectBottomSheetPresenter;
import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

public final class ReplenishmentSimpleWidgetView extends WidgetView {

    /**
     * Collects each subscription made in onBind so onUnbind can drop them all with one clear call.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public final void onBind(WidgetPresenter presenter) {

        // The cast expects a SelectBottomSheetPresenter; any other presenter makes onBind throw
        // ClassCastException.
        SelectBottomSheetPresenter wearPresenter = ((SelectBottomSheetPresenter) presenter);

        ReadonlyTextFieldViewHolder viewHolder = (ReadonlyTextFieldViewHolder) getWidgetViewHolder();

        // The current value is written directly before subscribing, so the field is filled even
        // before any change is reported.
        viewHolder.setIcon(wearPresenter.iconValue.get());

        Subscription iconSubscription = wearPresenter.iconValue.subscribe(new DividerIconListener(viewHolder, 2));
        subscriptions.add(iconSubscription);

        // The presenter's title is shown as hint text and its description as the subtitle, not as
        // the main title.
        viewHolder.setHintText(wearPresenter.retrieveTitle());

        Subscription titleSubs = (wearPresenter.titleValue.subscribe(new ViewTextChangeListener(viewHolder, 1)));
        subscriptions.add(titleSubs);

        viewHolder.setSubtitleText(wearPresenter.retrieveDescription());

        Subscription descriptionSubscription = wearPresenter.descriptionValue.subscribe(new ReversedTextChangeListener(viewHolder, 1));
        subscriptions.add(descriptionSubscription);

        // The main text is the joined selection from buildSelectedText; TitleChangeListener
        // rebuilds it from the presenter whenever selectedValues changes.
        viewHolder.setTitleText(wearPresenter.buildSelectedText());

        Subscription selectedSubscription = wearPresenter.selectedValues.subscribe(new TitleChangeListener(viewHolder, wearPresenter));
        subscriptions.add(selectedSubscription);

        NonNullObservableValue<DesignSpacer> spacerValue = wearPresenter.spacerValue;
        viewHolder.setSpacer(spacerValue.get());

        Subscription spacerSubscription = spacerValue.subscribe(new DividerSpacerChangeListener(viewHolder, 1));

        subscriptions.add(spacerSubscription);
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        super.onUnbind(((SelectBottomSheetPresenter) presenter));
        subscriptions.clear();
    }

}
