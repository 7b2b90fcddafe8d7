/*
 * Binds an editable year input. onBind fills an EditableFieldViewHolder from a
 * YearWidgetPresenter, limits the entry length, attaches a mask validator and subscribes to the
 * presenter's error message. onUnbind removes that subscription.
 */
package app.efs.widget;

import android.text.InputFilter;

import app.util.MultiCallback;

import ui.field.MultiTypeChangeListener;

import field.widget.EditableFieldViewHolder;

import app.input.TextInputUtils;

import app.widget.money.EnabledChangeListener;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;

public final class YearWidgetView extends WidgetView {
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public EditableFieldViewHolder viewHolder;

    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
        YearWidgetPresenter presenter = (YearWidgetPresenter) widgetPresenter;
        // Cached in a field after the cast, which fails unless the holder is an
        // EditableFieldViewHolder.
        viewHolder = (EditableFieldViewHolder) getWidgetViewHolder();
        viewHolder.setIcon(presenter.iconResolver.getIcon(presenter.field.getStyle()));
        viewHolder.setSubtitle(presenter.field.getTitle());
        ((EditableFieldViewHolder) getWidgetViewHolder()).getView().setContentDescription(presenter.field.getDescription());
        viewHolder.setTitle(presenter.field.getDescription());
        // A null value leaves the holder's text untouched instead of passing null to setValue.
        if (presenter.value.get() != null) {
            viewHolder.setValue(presenter.value.get());
        }

        viewHolder.setDividerVisibility(TextInputUtils.inputTypeFor("year"));
        // Android's LengthFilter rejects characters past four, so once "2024" is typed a fifth
        // digit is dropped.
        viewHolder.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        subscriptions.add(
                presenter.errorMessage.subscribe(new MultiTypeChangeListener(4, this, presenter))
        );
        viewHolder.createValidator("[0000]", new MultiCallback(presenter, 25));
        viewHolder.setStyle(new EnabledChangeListener(presenter, 1));
        String errorMessage = presenter.errorMessage.get();
        if (errorMessage != null) {
            viewHolder.setHint(errorMessage);
        } else {
            viewHolder.setError(presenter.field.getDescription());
        }
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        super.onUnbind(presenter);
        // Clears the errorMessage subscription taken in onBind, so a rebind does not stack a
        // second listener.
        subscriptions.clear();
    }
}
