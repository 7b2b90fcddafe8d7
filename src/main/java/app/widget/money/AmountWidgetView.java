/*
 * Binds an amount presenter to a read-only text field row. onBind writes the presenter's current
 * icon, description, title, style, divider and amount into the view holder. It then subscribes a
 * listener to each of those values so later changes reach the row, and keeps those subscriptions
 * in one collection that onUnbind clears. The row's accessibility text and its visible amount are
 * built from the same presenter values.
 */
package app.widget.money;

import android.view.View;

import java.math.BigDecimal;

import app.amount.widget.DividerIconListener;
import app.efs.datewidget.DescriptionUpdateListener;
import amount.AmountFormatter;
import app.money.speech.Locales;
import app.input.TextInputUtils;
import app.util.TextUtils2;
import field.widget.ReadonlyTextFieldViewHolder;

import ru.pellalor.nova.components.readonly.DesignTextInputReadonlyField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;

public final class AmountWidgetView extends WidgetView<ReadonlyTextFieldViewHolder, AmountWidgetPresenter> {

    /**
     * Collects every subscription opened in onBind so that onUnbind can drop them with a single
     * clear() call.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public final void onBind(AmountWidgetPresenter widget) {
        // Each property below is first written from its current value and only then subscribed, so
        // the row is filled even if no change ever arrives.
        ReadonlyTextFieldViewHolder viewHolder = getWidgetViewHolder();

        bindContentDescription(widget, viewHolder.rootView);

        viewHolder.setIcon(widget.icon.get());
        subscriptions.add(widget.icon.subscribe(new DividerIconListener(viewHolder, 1)));

        viewHolder.setSubtitleText(widget.description.get());
        subscriptions.add(widget.description.subscribe(new ViewTextChangeListener(viewHolder, 0)));

        viewHolder.setHintText(widget.title.get());
        subscriptions.add(widget.title.subscribe(new ReversedTextChangeListener(viewHolder, 0)));

        // commission rows get a distinct title colour
        if ("commission".equalsIgnoreCase(widget.style.get()))
            viewHolder.textField.setTitleTextColor(1);
        else
            viewHolder.textField.setTitleTextColor(0);

        subscriptions.add(widget.style.subscribe(new WidgetValueChangedListener(0, this, viewHolder)));

        viewHolder.setDivider(widget.divider.get());
        subscriptions.add(widget.divider.subscribe(new DividerSpacerChangeListener(viewHolder, 0)));

        // The title slot shows the formatted amount, while the presenter's title goes into the
        // hint slot above.
        viewHolder.setTitleText(formatAmount(widget));
        subscriptions.add(widget.amount.subscribe(new DescriptionUpdateListener(this, viewHolder, widget, 1)));

        TextInputUtils.applyToolbarColors(viewHolder, widget.fieldStyle);

    }

    @Override
    public final void onUnbind(AmountWidgetPresenter widget) {
        // The base unbind runs first, then the subscriptions are cleared so the listeners stop
        // writing into this holder.
        super.onUnbind(widget);
        subscriptions.clear();

    }

    public final void bindContentDescription(AmountWidgetPresenter widget, View content) {
        // the row is announced as a whole through its own content description
        DesignTextInputReadonlyField inputReadonlyField = content.findViewById(R.id.text_input_readonly_field);
        if (inputReadonlyField != null) {
            inputReadonlyField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // A null title or description becomes an empty string, so a null description gives
        // "<title> <amount> " with a trailing space instead of the word null.
        String title = widget.title.get();
        title = title == null ? "" : title;
        String amount = widget.formatAmount();
        String subtitle = widget.description.get();
        subtitle = subtitle == null ? "" : subtitle;
        content.setContentDescription(title + " " + amount + " " + subtitle);
    }

    /**
     * The currency value must be non-null, because its symbol is read before the amount is
     * checked. A null amount gives "0 " plus the symbol. Otherwise the amount is formatted with
     * the default pattern under the Russian locale, and a space and the symbol are appended.
     */
    public static String formatAmount(AmountWidgetPresenter widget) {
        BigDecimal amount = widget.amount.get();
        String currency = widget.currency.get().getSymbol();

        if (amount == null)
            return TextUtils2.concat("0 ", currency);
        return AmountFormatter.format(amount, Locales.RU_LOCALE, AmountFormatter.DEFAULT_FORMAT) + " " + currency;
    }
}
