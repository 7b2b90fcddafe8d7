/*
 * Binds a text cell presenter's observable properties to a cell view holder and keeps them in sync
 * until unbind. onBind writes each property's current value into the holder, then subscribes a
 * dispatcher built with this view as target and id 0, which repeats the matching setter on later
 * changes. Every subscription goes into one CompositeSubscription that onUnbind clears, so no
 * dispatcher keeps writing into the holder after unbind. The cell field must be assigned before
 * any subscription fires, since the dispatchers write through it.
 */
package app.cell.view;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder;
import ru.melrano.mobile.core.efs.workflow2.widgets.cell.CoreCellPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import app.galdanex.ViewClickListener;
import app.widget.buttons.WidgetValueChangeListener;
import inv.feature.replenishment.impl.workflow.widget.ReplenishmentChangeListener;
import style.field.FieldStyleData;
import style.field.IconConfig;

public final class CellWidgetView extends WidgetView {
    /**
     * Assigned on each bind from the widget's view holder and read by the id 0 branches of the
     * dispatchers, so it is null until the first onBind.
     */
    public CellViewHolder cell;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
    public final void onUnbind(WidgetPresenter widgetPresenter) {
        super.onUnbind(widgetPresenter);
        // onBind only adds subscriptions and never clears them, so a second bind without an unbind
        // in between would leave both sets of listeners active.
        this.subscriptions.clear();
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
    public final void onBind(WidgetPresenter widgetPresenter) {
        IconConfig iconConfig;
        int i;
        // Any other presenter type fails here with ClassCastException.
        TextFieldCellPresenter textFieldCellPresenter = (TextFieldCellPresenter) widgetPresenter;
        this.cell = (CellViewHolder) getWidgetViewHolder();
        String str = textFieldCellPresenter.title.get();
        ObservableValue<String> description = textFieldCellPresenter.description;
        String str2 = description.get();
        this.cell.setCaption(str);
        this.cell.setValue(str2);
        CellViewHolder cellViewHolder = this.cell;
        NonNullObservableValue<DesignDivider> divider = textFieldCellPresenter.divider;
        cellViewHolder.setDivider(divider.get());
        ObservableValue<String> primaryTalkBack = textFieldCellPresenter.primaryTalkBack;
        String str3 = primaryTalkBack.get();
        this.cell.setDescription(str3);
        ObservableValue<String> secondaryTalkBack = textFieldCellPresenter.secondaryTalkBack;
        String str4 = secondaryTalkBack.get();
        this.cell.setHint(str4);
        // Each property is written once just above and only then subscribed, so the holder shows
        // the current value even if no change ever arrives.
        this.subscriptions.add(divider.subscribeToAllChanges(new ValueChangeHandler(this, 0)));
        CellViewHolder cellViewHolder2 = this.cell;
        NonNullObservableValue<DesignSpacer> spacer = textFieldCellPresenter.spacer;
        DesignSpacer designSpacer = spacer.get();
        cellViewHolder2.setSpacer(designSpacer);
        this.subscriptions.add(spacer.subscribeToAllChanges(new NonNullValueDispatcher(this, 0)));
        // An empty icon name skips the lookup and uses IconConfig.GONE; otherwise
        // presenterComponent resolves the name into a configuration.
        boolean isEmpty = textFieldCellPresenter.icon.isEmpty();
        IconConfig iconConfig2 = IconConfig.GONE;
        if (isEmpty) {
            iconConfig = iconConfig2;
        } else {
            iconConfig = textFieldCellPresenter.presenterComponent.getIcon(textFieldCellPresenter.icon);
        }
        IconConfig iconConfig3 = iconConfig;
        this.cell.setIcon(iconConfig3);
        // A non-null event marks the cell as clickable, and the branch below uses that.
        boolean z = textFieldCellPresenter.event != null;
        if (iconConfig3.mUseColorFilter) {
            CellViewHolder cellViewHolder3 = this.cell;
            // Tint depends on the warning state, whether the cell is clickable and a custom tint.
            if (iconConfig3.mIsWarning) {
                if (z) {
                    i = R.attr.ds_iconWarning;
                } else if (!iconConfig3.mUseCustomTint) {
                    i = R.attr.ds_iconSecondary;
                } else {
                    i = iconConfig3.mTintAttr;
                }
            } else if (!iconConfig3.mUseCustomTint) {
                if (z) {
                    i = R.attr.ds_iconBrand;
                } else {
                    i = R.attr.ds_iconSecondary;
                }
            } else {
                i = iconConfig3.mTintAttr;
            }
            cellViewHolder3.setMaxLines(i);
        }
        boolean z2 = textFieldCellPresenter.event != null;
        // Without an event no listener is attached and the cell is disabled; this code does not
        // remove a listener set by an earlier bind.
        if (z2) {
            this.cell.setClickListener(new ViewClickListener(textFieldCellPresenter, 10));
        }
        this.cell.setEnabled(z2);
        // The style is resolved once and never subscribed, unlike fieldStyle just below, which is
        // pushed now and again on each change through ValueDispatcher id 0.
        this.cell.setStyle(CoreCellPresenter.Style.StyleResolver.resolve(textFieldCellPresenter.style));
        CellViewHolder cellViewHolder4 = this.cell;
        ObservableValue<FieldStyleData> fieldStyle = textFieldCellPresenter.fieldStyle;
        FieldStyleData fieldStyleData = fieldStyle.get();
        cellViewHolder4.setStyleState(fieldStyleData);
        this.subscriptions.add(fieldStyle.subscribe(new ValueDispatcher(this, 0)));
        CompositeSubscription compositeSubscription = this.subscriptions;
        int i2 = 1;
        Subscription subscribe = textFieldCellPresenter.title.subscribe(new ReplenishmentChangeListener(i2, this, textFieldCellPresenter));
        compositeSubscription.add(subscribe);
        Subscription subscribe2 = description.subscribe(new WidgetValueChangeListener(2, this, textFieldCellPresenter));
        compositeSubscription.add(subscribe2);
        compositeSubscription.add(primaryTalkBack.subscribe(new StringValueDispatcher(this, 0)));
        // The secondary talkback updates the hint through AccessibilityValueDispatcher id 0, and
        // the primary one updates the description through StringValueDispatcher id 0, matching the
        // setters used for their initial values above.
        Subscription subscribe3 = secondaryTalkBack.subscribe(new AccessibilityValueDispatcher(this, 0));
        compositeSubscription.add(subscribe3);
        CellViewHolder cellViewHolder5 = this.cell;
        ObservableValue<String> caption = textFieldCellPresenter.caption;
        cellViewHolder5.setSubtitle(caption.get());
        // These flags are plain fields read once per bind; later changes to them show only after
        // the next onBind.
        this.cell.setGrayed(textFieldCellPresenter.unlimitedContent);
        this.cell.setSelected(textFieldCellPresenter.unlimitedContentSet);
        this.cell.setVisible(textFieldCellPresenter.unlimitedContentDefault);
        this.cell.setOptional(textFieldCellPresenter.disclosureEnabled);
        this.cell.setTitle(textFieldCellPresenter.disclosureText);
        Subscription subscribe4 = caption.subscribe(new HintValueDispatcher(this, 0));
        compositeSubscription.add(subscribe4);
    }
}
