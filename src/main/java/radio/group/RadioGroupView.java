/*
 * Renders a ReferenceListPresenter as a group of selectable rows. onBind rebuilds one row per
 * presenter item and records each row's view id against the item's value in the holder's idToValue
 * map. It then routes group selection back to the presenter and subscribes the holder to the
 * presenter's value, spacer and error. All subscriptions go into one CompositeSubscription that
 * onUnbind clears, so each bind must be paired with an unbind before the view is reused.
 */
package radio.group;

import androidx.fragment.app.m_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.cell.view.HintValueDispatcher;
import app.cell.view.StringValueDispatcher;
import app.widget.presenter2.WidgetValueChangeRouter;

import ui.common.CharSequenceUtilsKt;

import style.field.IconConfig;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

public final class RadioGroupView extends WidgetView {
    /**
     * Holds the three subscriptions added on each onBind; cleared in onUnbind.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
        ReferenceListPresenter presenter = (ReferenceListPresenter) widgetPresenter;
        RadioGroupViewHolder radioGroupViewHolder = (RadioGroupViewHolder) this.getWidgetViewHolder();
        ArrayList items = new ArrayList<>(presenter.items);
        String style = presenter.field.getStyle();
        // Removes rows and id mappings left by the previous bind; without this a rebind would
        // stack duplicate rows and keep stale ids that selectValue and CheckedChangeAdapter would
        // still resolve.
        radioGroupViewHolder.group.removeAllViews();
        HashMap<Integer, String> idToValue = radioGroupViewHolder.idToValue;
        idToValue.clear();
        for (RadioGroupItem item : (ArrayList<RadioGroupItem>) items) {
            boolean readonly = item.readonly;
            IconConfig icon = item.icon;
            boolean hasIcon = icon != IconConfig.GONE;
            boolean useColorFilter = icon.mUseColorFilter;
            int iconRes;
            if (hasIcon) {
                iconRes = icon.mIconRes;
            } else {
                iconRes = 0;
            }
            int tint;
            // Read-only rows and rows without an icon get tint 0; only editable rows with an icon
            // use the icon's tint attribute.
            if (hasIcon && !readonly) {
                tint = icon.mTintAttr;
            } else {
                tint = 0;
            }
            String dividerType = item.dividerType;
            int dividerStyle;
            // Maps dividerType to a style: "dotted" gives 1, "line" gives 0, and anything else,
            // including null or empty, gives -1, which hides the divider. For example "dashed"
            // yields -1 and then visibility 8 (View.GONE).
            if (!CharSequenceUtilsKt.isNullOrEmpty(dividerType)) {
                if (dividerType.equals("dotted")) {
                    dividerStyle = 1;
                } else if (dividerType.equals("line")) {
                    dividerStyle = 0;
                } else {
                    dividerStyle = -1;
                }
            } else {
                dividerStyle = -1;
            }
            String itemValue = item.value;
            boolean disabled = item.disabled;
            String subtitle = item.subtitle;
            String title = item.title;
            // Read-only items become plain text rows that cannot be checked, yet their ids still
            // go into idToValue.
            if (readonly) {
                DesignSimpleTextField field = new DesignSimpleTextField(radioGroupViewHolder.view.getContext(), null);
                field.setTitleMaxLines(Integer.MAX_VALUE);
                field.setTitleText(title);
                field.setSubtitleText(subtitle);
                field.setIcon(iconRes);
                if (useColorFilter) {
                    field.setIconTintImageColor(tint);
                } else {
                    field.iconView.clearColorFilter();
                }
                if (dividerStyle != -1) {
                    field.setDividerStyle(dividerStyle);
                    field.setDividerVisibility(0);
                } else {
                    field.setDividerVisibility(8);
                }
                field.setFieldEnabled(!disabled);
                radioGroupViewHolder.group.addView(field);
                idToValue.put(field.getId(), itemValue);
            } else {
                DesignCheckableField field = new DesignCheckableField(radioGroupViewHolder.view.getContext(), null);
                field.setType(2);
                field.setTitleMaxLines(Integer.MAX_VALUE);
                field.setTitleText(title);
                field.setSubtitleText(subtitle);
                field.setIconImage(iconRes);
                if (useColorFilter) {
                    field.setIconTintImageColor(tint);
                } else {
                    field.iconView.clearColorFilter();
                }
                // Editable rows only toggle divider visibility; the dotted or line style is
                // applied to read-only rows alone.
                field.setDividerVisibility(dividerStyle == -1 ? 8 : 0);
                field.setEnable(!disabled);
                // The final type is 3 when the field's style is "radiocheck" and 2 otherwise,
                // including when the style is null.
                field.setType(Objects.equals(style, "radiocheck") ? 3 : 2);
                radioGroupViewHolder.group.addView(field);
                idToValue.put(field.getId(), itemValue);
            }
        }
        // Group selection goes through CheckedChangeAdapter, which looks the checked id up in
        // idToValue and passes the matching value to valueConsumer.
        m_2 valueConsumer = new m_2(presenter, 1);
        radioGroupViewHolder.group.setGroupOnCheckedChangeListener(new CheckedChangeAdapter(radioGroupViewHolder, valueConsumer));
        ObservableValue value = presenter.value;
        // Must run after all rows are added, because selectValue finds the row to check through
        // idToValue; a null value checks nothing.
        radioGroupViewHolder.selectValue((String) value.get());
        // Later value changes reach the holder through this dispatcher until onUnbind.
        Subscription subscription = value.subscribeToAllChanges(new StringValueDispatcher(radioGroupViewHolder, 8));
        CompositeSubscription subscriptions = this.subscriptions;
        subscriptions.add(subscription);
        RadioGroupViewHolder spacerHolder = (RadioGroupViewHolder) this.getWidgetViewHolder();
        NonNullObservableValue spacer = presenter.spacer;
        DesignSpacer designSpacer = (DesignSpacer) spacer.get();
        // Applies the current spacer offset now; the subscription below handles later spacer
        // updates.
        spacerHolder.spacer.setSpacerStyle(designSpacer.getOffset());
        subscriptions.add(spacer.subscribe(new WidgetValueChangeRouter(this, 2)));
        HintValueDispatcher hintValueDispatcher = new HintValueDispatcher(radioGroupViewHolder, 5);
        // Validation errors published by the presenter reach the holder through this dispatcher.
        subscriptions.add(presenter.error.subscribeToAllChanges(hintValueDispatcher));
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        // Clearing the subscriptions stops presenter updates from reaching rows that the next
        // onBind will discard.
        super.onUnbind(presenter);
        this.subscriptions.clear();
    }
}
