/*
 * Binds a read-only text row to a DecimalFieldPresenter. For each piece of presenter state (icon,
 * title, description, divider and amount), it first copies the current value into the holder and
 * then subscribes so that later changes follow. All subscriptions go into one
 * CompositeSubscription that onUnbind clears, so each bind needs a matching unbind, or earlier
 * listeners stay attached to the presenter's observables.
 */
package app.amount.widget;

import android.view.View;

import java.math.BigDecimal;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import app.workflow.checkbox.WidgetUpdateListener;
import efs.workflow.listeners.ValueChangeDispatcher;
import ui.field.WidgetChangeListener;
import app.input.TextInputUtils;
import field.widget.ReadonlyTextFieldViewHolder;
import style.field.IconConfig;

public final class DecimalFieldView extends WidgetView {

    public final CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public void onBind(WidgetPresenter widgetPresenter) {
        // The casts rely on DecimalFieldViewBinder having paired this view with a
        // DecimalFieldPresenter and on the view holder being a ReadonlyTextFieldViewHolder.
        DecimalFieldPresenter presenter = (DecimalFieldPresenter) widgetPresenter;

        ReadonlyTextFieldViewHolder viewHolder = (ReadonlyTextFieldViewHolder) getWidgetViewHolder();
        // Built from presenter data, so it does not depend on the holder's texts being set first.
        updateContentDescription(presenter, viewHolder.rootView);
        {
            // отправляем стили в холдер
            NonNullObservableValue<IconConfig> value = presenter.icon;
            IconConfig iconConfig = value.get();
            viewHolder.setIcon(iconConfig);
            Subscription subscription = value.subscribe(new WidgetUpdateListener(viewHolder, 2));
            compositeSubscription.add(subscription);
        }

        {
            // The field title goes into the hint slot, while the amount later takes the title
            // slot.
            viewHolder.setHintText(presenter.retrieveTitle());
            // обновление Title виджета, в соответствии с биндингом
            ValueChangeDispatcher changed = new ValueChangeDispatcher(viewHolder, 2);
            compositeSubscription.add(presenter.title.subscribe(changed));
        }

        {
            viewHolder.setSubtitleText(presenter.retrieveDescription());

            // обновление Description виджета, в соответствии с биндингом
            WidgetChangeListener listener = new WidgetChangeListener(viewHolder, 3);
            compositeSubscription.add(presenter.description.subscribe(listener));
        }

        {
            NonNullObservableValue<DesignDivider> divider = presenter.divider;
            // установка параметров по-умолчанию
            viewHolder.setDivider(divider.get());

            // слушаем изменение дивайдера
            compositeSubscription.add(divider.subscribeToAllChanges(new DividerIconListener(viewHolder, 0)));

            // This is a second divider listener. Both listeners use type 0 and so end in
            // setDivider.
            compositeSubscription.add(divider.subscribe(new DividerOnlyListener(viewHolder, 0)));
        }

        {
            ObservableValue<BigDecimal> amount = presenter.amount;
            BigDecimal bigDecimal = amount.get();
            String text = bigDecimal == null ? null : bigDecimal.toString();
            // The initial text is the plain toString form, while later changes pass through
            // DecimalDescriptionListener and AmountFormatter.format.
            viewHolder.setTitleText(text);
            compositeSubscription.add(amount.subscribe(new DecimalDescriptionListener(this, viewHolder, presenter)));
        }

        // fieldStyle is read only at bind time.
        TextInputUtils.applyToolbarColors(viewHolder, presenter.fieldStyle);
    }

    @Override
    public void onUnbind(WidgetPresenter widgetPresenter) {
        super.onUnbind(widgetPresenter);
        // Drops every listener added in onBind so that a later rebind starts clean.
        compositeSubscription.clear();
    }

    /**
     * Joins the field title, the amount and the field description with single spaces, turning
     * nulls into empty text. For example, title Sum, amount 12.50 and no description give "Sum
     * 12.50 ". Title and description come from the Field, not from the presenter's observables.
     */
    public static void updateContentDescription(DecimalFieldPresenter presenter, View rootView) {
        CharSequence title = presenter.field.getTitle();
        BigDecimal amount = presenter.amount.get();
        CharSequence value = amount == null ? null : amount.toString();
        CharSequence description = presenter.field.getDescription();
        final StringBuilder builder = new StringBuilder();
        builder.append(title == null ? "" : title)
                .append(" ")
                .append(value == null ? "" : value)
                .append(" ")
                .append(description == null ? "" : description);
        rootView.setContentDescription(builder.toString());
    }
}
