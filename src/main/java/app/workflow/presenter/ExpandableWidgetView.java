/*
 * Binds a ClosableWidgetPresenter to an ExpandableViewHolder. onBind first pushes each current
 * presenter value (content description, icon, title, subtitle, text styles, expanded state,
 * divider) into the DesignExpandableField, then subscribes so that later changes follow. Every
 * subscription goes into one CompositeSubscription that onUnbind clears, so onBind and onUnbind
 * are expected to alternate. Expanded state flows both ways: presenter changes reach the field
 * through ChangeDispatcher, and the user's toggles go back through ExpandedChangeListener. Divider
 * visibility depends on both the style and the open flag, so it is recomputed when either one
 * changes.
 */
package app.workflow.presenter;

import android.view.View;

import androidx.fragment.app.v_2;

import app.cell.view.StringValueDispatcher;
import strings.StringUtils2;
import ru.pellalor.nova.components.editable.DesignExpandableField;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import style.field.FieldStyleData;
import style.field.IconConfig;

public final class ExpandableWidgetView extends WidgetView {
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Hides the divider for NONE or when isVisible is false, and shows it only for DEFAULT; any
     * other style leaves the visibility unchanged. For example, (DEFAULT, true) gives VISIBLE, and
     * (DEFAULT, false) gives GONE.
     */
    public static void updateDividerVisibility(DesignDivider divider, ExpandableViewHolder holder, boolean isVisible) {
        if (DesignDivider.NONE.equals(divider) || !isVisible) {
            holder.expandableField.setDividerVisibility(View.GONE);
        } else if (DesignDivider.DEFAULT.equals(divider)) {
            holder.expandableField.setDividerVisibility(View.VISIBLE);
        }
    }

    /**
     * A null style data, or a null title or subtitle style inside it, leaves the current text
     * style as it is.
     */
    public static void bindTextStyles(FieldStyleData fieldStyleData, ExpandableViewHolder holder) {
        if (fieldStyleData != null) {
            Integer num = fieldStyleData.getTitleStyle();
            if (num != null) {
                holder.expandableField.setTitleTextStyle(num);
            }
            Integer num2 = fieldStyleData.getSubtitleStyle();
            if (num2 != null) {
                holder.expandableField.setSubtitleTextStyle(num2);
            }
        }
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
    public final void onBind(WidgetPresenter widgetPresenter) {
        ClosableWidgetPresenter presenter = (ClosableWidgetPresenter) widgetPresenter;
        ExpandableViewHolder holder = (ExpandableViewHolder) getWidgetViewHolder();

        NonNullObservableValue<Boolean> closedValue = presenter.openedValue;

        View rootView = holder.rootView;
        // Title and description are joined with a space, with null parts treated as empty: title
        // "A" with no description gives "A ". This is set once per bind, and no subscription
        // updates it.
        StringBuilder sb = new StringBuilder();
        ObservableValue<String> titleValue = presenter.titleValue;
        String title = titleValue.get();
        if (title == null) {
            title = "";
        }
        sb.append(title);
        sb.append(" ");
        ObservableValue<String> descriptionValue = presenter.descriptionValue;
        String description = descriptionValue.get();
        if (description == null) {
            description = "";
        }
        sb.append(description);
        rootView.setContentDescription(sb.toString());


        NonNullObservableValue<IconConfig> iconConfigValue = presenter.iconValue;
        // The current icon is applied before subscribing, so the view is correct even if the value
        // never changes.
        holder.bindIcon(iconConfigValue.get());
        Subscription iconSub = iconConfigValue.subscribe(new BranchedChangeListener(holder, 0));
        CompositeSubscription subscriptions = this.subscriptions;
        subscriptions.add(iconSub);


        String presenterTitle = presenter.retrieveTitle();
        // A title without text is skipped and the field keeps its previous title. The subtitle
        // below, by contrast, is set unconditionally.
        if (StringUtils2.hasText(presenterTitle)) {
            holder.expandableField.setTitleText(presenterTitle);
        }
        subscriptions.add(titleValue.subscribe(new WidgetFieldUpdater(holder, 0)));


        String presenterDescription = presenter.retrieveDescription();
        holder.expandableField.setSubtitleText(presenterDescription);
        Subscription subscribeSubs = descriptionValue.subscribe(new StringValueDispatcher(holder, 1));
        subscriptions.add(subscribeSubs);

        // Чтобы применить стиль с самого начала
        ObservableValue<FieldStyleData> fieldStyleValue = presenter.fieldStyleValue;
        bindTextStyles(fieldStyleValue.get(), holder);
        Subscription subscribeBrand = fieldStyleValue.subscribe(new WidgetFieldListener(this, holder, 0));
        subscriptions.add(subscribeBrand);


        //Изначально восстановливаем состояние экрана
        Boolean isClosed = closedValue.get();
        DesignExpandableField expandableField = holder.expandableField;
        // A null stored value counts as collapsed. toggleExpanded is called only on a mismatch,
        // because toggling blindly would flip a state that already matches.
        boolean expanded = isClosed != null ? isClosed : false;
        if (expandableField.expanded != expanded) {
            expandableField.toggleExpanded();
        }
        //Подписываемся на изменение состояния и корректируем при своем изменении
        v_2 subsOnExpand = new v_2(closedValue, 22);
        DesignExpandableField listenedField = holder.expandableField;
        listenedField.expandableStateListener = new ExpandedChangeListener(subsOnExpand);
        // The state listener sits on the field itself rather than in subscriptions, so onUnbind
        // does not remove it.
        listenedField.clearListenerOnDetach = false;
        //Подписываемся на изменение извне
        Subscription subscribePresenter = closedValue.subscribe(new ChangeDispatcher(holder, 0));
        subscriptions.add(subscribePresenter);



        final NonNullObservableValue<DesignDivider> dividerObservableValue = presenter.dividerValue;
        // The divider is set once from the current values. After that, DividerClosedListener
        // recomputes it on style changes and DividerVisibilityListener on every change of the open
        // flag.
        updateDividerVisibility(dividerObservableValue.get(), holder, presenter.isClosed());
        Subscription dividerSub = dividerObservableValue.subscribe(new DividerClosedListener(presenter, this, holder));
        subscriptions.add(dividerSub);


        Subscription subscribeDividerState = closedValue.subscribeToAllChanges(new DividerVisibilityListener(presenter, this, holder));
        subscriptions.add(subscribeDividerState);
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
    public final void onUnbind(WidgetPresenter widgetPresenter) {
        ClosableWidgetPresenter presenter = (ClosableWidgetPresenter) widgetPresenter;
        // Clearing the composite drops every subscription added in onBind; the field's
        // expandableStateListener is not part of it.
        this.subscriptions.clear();
    }
}
