/*
 * Binds a MaskedTextPresenter to a read-only text holder. The title becomes the hint, the
 * description the subtitle and the masked value the title text, and an accessibility description
 * is built from them. A subscription to the presenter's value carries later changes to the view
 * and is collected so onUnbind can drop it; without the clear, each rebind would add another
 * listener. The presenter's onCreate must have run first, because it sets styleProvider.
 */
package app.inn;

import android.view.View;

import app.efs.datewidget.ValueChangeDispatcher;
import app.input.TextInputUtils;
import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class ContentDescriptionWidgetView extends WidgetView {

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public static void updateContentDescription(MaskedTextPresenter presenter, View root) {
        // Nulls become empty strings so that no part prints as "null". For example, title "A", no
        // value and description "B" give "A  B" with two spaces. The value is used as held,
        // without the mask applied.
        final String title = presenter.field.getTitle() == null ? "" : presenter.field.getTitle();
        final String value = presenter.valueHolder.get() == null ? "" : presenter.valueHolder.get();
        final String subtitle = presenter.field.getDescription() == null ? "" : presenter.field.getDescription();

        root.setContentDescription(String.format("%s %s %s", title, value, subtitle));
    }

    @Override
    public void onBind(WidgetPresenter widgetPresenter) {
        final MaskedTextPresenter presenter = (MaskedTextPresenter) widgetPresenter;

        updateContentDescription(presenter, ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).rootView);

        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setIcon(presenter.styleProvider.getIcon(presenter.field.getStyle()));
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setHintText(presenter.field.getTitle());
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setSubtitleText(presenter.field.getDescription());

        // An empty value formats to null, so the title text is set to null rather than "".
        String valueText = presenter.valueHolder.get() == null ? "" : presenter.valueHolder.get();
        String viewText = presenter.formatMasked(valueText);
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setTitleText(viewText);

        // The subscription is added to subscriptions so onUnbind removes it along with any others.
        final Subscription valueChangeSubscription = presenter.valueHolder.subscribe(new ValueChangeDispatcher(this, presenter, 3));
        subscriptions.add(valueChangeSubscription);

        // Applies the style last stored through updateFieldStyle; a style stored after binding is
        // only applied at the next bind.
        TextInputUtils.applyToolbarColors((ReadonlyTextFieldViewHolder) getWidgetViewHolder(), presenter.fieldStyle);
    }

    @Override
    public void onUnbind(WidgetPresenter widgetPresenter) {
        super.onUnbind((MaskedTextPresenter) widgetPresenter);

        // Clearing here stops value changes from reaching a view that is no longer bound.
        subscriptions.clear();
    }
}
