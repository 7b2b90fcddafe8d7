/*
 * Read-only view for the card field: on bind it fills the holder with the title, the description,
 * the masked value, the icon and the toolbar colours, and subscribes to value changes. Those
 * subscriptions are collected and cleared on unbind, so a rebound view does not keep updating
 * through old listeners. The content description is built separately from the raw, unmasked value.
 */
package app.cardfield;

import android.view.View;

import app.input.TextInputUtils;
import app.widget.buttons.WidgetValueChangeListener;
import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class FieldWidgetView extends WidgetView<ReadonlyTextFieldViewHolder, FieldPresenter> {

    /**
     * Holds the bind-time subscriptions so onUnbind can drop them all at once.
     */
    public final CompositeSubscription subscriptions;

    public FieldWidgetView() {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onBind(final FieldPresenter presenter) {
        final FieldPresenter fieldPresenter = presenter;
        // Set before the other texts; it reads the presenter's current value, not the masked text
        // shown below.
        FieldWidgetView.updateContentDescription(fieldPresenter, ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).rootView);
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setHintText(fieldPresenter.title);
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setSubtitleText(fieldPresenter.description);

        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setTitleText(fieldPresenter.applyMask((String) fieldPresenter.value.get()));
        // Later value changes reach the view through this listener; the first value is shown
        // directly on the line above.
        final Subscription sub = fieldPresenter.value.subscribe(new WidgetValueChangeListener(3, this, fieldPresenter));
        subscriptions.add(sub);
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setIcon(fieldPresenter.getIcon());
        // Uses the style stored by updateFieldStyle, which may still be null if no style was
        // pushed before binding.
        TextInputUtils.applyToolbarColors((ReadonlyTextFieldViewHolder) getWidgetViewHolder(), fieldPresenter.style);
    }

    @Override
    public void onUnbind(final FieldPresenter model) {
        subscriptions.clear();
    }

    /**
     * Joins title, value and description with single spaces, turning each null into an empty
     * string; title "Card", value null and description "Main" give "Card  Main" with two spaces.
     */
    public static void updateContentDescription(final FieldPresenter presenter,
                                                final View view) {
        final StringBuilder sb = new StringBuilder();
        final String title = presenter.field.getTitle();
        sb.append(title == null ? "" : title);
        sb.append(" ");
        final String value = (String) presenter.value.get();
        sb.append(value == null ? "" : value);
        sb.append(" ");
        final String description = presenter.field.getDescription();
        sb.append(description == null ? "" : description);
        view.setContentDescription(sb.toString());
    }

}
