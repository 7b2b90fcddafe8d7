/*
 * Shows a read-only year field as static text. onBind fills a ReadonlyTextFieldViewHolder from a
 * YearWidgetPresenter, sets a spoken content description and subscribes to the presenter's value.
 * onUnbind drops that subscription.
 */
package app.efs.widget;

import android.view.View;

import field.widget.ReadonlyTextFieldViewHolder;

import app.widget.money.WidgetValueChangedListener;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;

public final class DescribedWidgetView extends WidgetView {
    /**
     * Holds the value subscription made in onBind; onUnbind clears it so the listener does not
     * outlive the binding.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Joins title, current value and description with single spaces, turning each null into an
     * empty string. For title "Year", value null and description "Birth year", the result is "Year
     * Birth year", with two spaces.
     */
    public static void applyContentDescription(YearWidgetPresenter presenter, View view) {
        StringBuilder contentDescriptionBuilder = new StringBuilder();
        String desc = presenter.field.getTitle();
        if (desc == null) {
            desc = "";
        }

        contentDescriptionBuilder.append(desc).append(" ");
        desc = presenter.value.get();
        if (desc == null) {
            desc = "";
        }

        contentDescriptionBuilder.append(desc).append(" ");
        desc = presenter.field.getDescription();
        if (desc == null) {
            desc = "";
        }

        contentDescriptionBuilder.append(desc);
        view.setContentDescription(contentDescriptionBuilder.toString());
    }

    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
        // The cast throws ClassCastException for any other presenter type; InputWidgetViewBinder
        // picks this view only for a YearWidgetPresenter whose read-only flag is true.
        YearWidgetPresenter presenter = (YearWidgetPresenter) widgetPresenter;
        applyContentDescription(presenter, ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).rootView);

        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setIcon(presenter.iconResolver.getIcon(presenter.field.getStyle()));
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setHintText(presenter.field.getTitle());
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setSubtitleText(presenter.field.getDescription());
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setTitleText(presenter.value.get());

        subscriptions.add(
                presenter.value.subscribe(new WidgetValueChangedListener(2, this, presenter))
        );
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        super.onUnbind(presenter);
        subscriptions.clear();
    }
}
